/*
 * Handles a nickname string for an UpdateNickFragment. Kind 0 only warns with a toast when the
 * input is blank, and kind 1 sends the nickname to the remote API through the fragment's view
 * model. The request passes through error handling and becomes a Completable. On completion
 * UserNickUpdater runs with the repository and nickname, and then success or failure is reported
 * to the view model.
 */
package unnamed

import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import app.ui.state.mapping.UpdateNickFragment
import app.comic.data.UserNickUpdater
import app.comic.data.UserRepository
import app.data.mapper.ComicRepository
import app.data.mapper.ErrorHandlingTransformer
import app.presenter.auth.ModifyFailure
import app.presenter.auth.ModifySuccess
import io.reactivex.functions.Consumer

class NicknameConsumer(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<String> {
    override fun accept(nick: String) {
        when (kind) {
            0 -> {
                if (nick.isBlank()) {
                    ToastUtils.showToast((owner as UpdateNickFragment).requireContext(), owner.getString(R.string.update_nick_input_hint))
                }
            }

            1 -> {
                val viewModel = (owner as UpdateNickFragment).mViewModel
                val disposables = viewModel.disposables
                val repository = viewModel.repository as UserRepository
                val request = (repository.factory.remote as ComicRepository).provider.getApiService()
                    .updateUserInfo(nick)
                    .compose(ErrorHandlingTransformer.instance)
                    .ignoreElement()
                val update = request.doOnComplete(UserNickUpdater(repository, nick))
                    .compose(repository.factory.remote.completableErrorResolver())
                // The subscription is kept in the view model's disposables so it is cleared along
                // with them.
                disposables.add(update.doOnError(ModifyFailure(viewModel)).subscribe(ModifySuccess(viewModel)))
            }

            else -> throw NullPointerException()
        }
    }
}
