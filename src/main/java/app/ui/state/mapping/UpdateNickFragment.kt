/*
 * Screen for changing a nickname. onCreate builds a SelectedUserPresenter and subscribes the
 * repository's user stream into it. onViewCreated wires the submit button and two presenter
 * subjects to the view. Each click is mapped to the edit field's text and handed to
 * NicknameConsumer twice: once before blank values are filtered out and once after. Update results
 * and user data come back on the main thread through UpdateResultConsumer and UserInfoConsumer.
 * View subscriptions are cleared in onDestroyView, and the presenter's in onDestroy.
 */
package app.ui.state.mapping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import app.injection.AppProvider
import app.model.User
import app.presenter.auth.ForwardSelectedUserConsumer
import app.presenter.auth.PrintErrorMessageSimple
import app.presenter.auth.SelectedUserPresenter
import app.state.Resource
import app.state.ResourceStatus
import app.main.ViewIds
import androidx.fragment.app.Fragment
import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import unnamed.NicknameConsumer

class UpdateNickFragment : Fragment() {
    lateinit var mViewModel: SelectedUserPresenter
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.nick_name_frag, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = SelectedUserPresenter(AppProvider.repositories.userRepository())
        mViewModel.disposables.clear()
        val subscription = mViewModel.repository.observeUser()
            .doOnError(PrintErrorMessageSimple)
            .subscribe(ForwardSelectedUserConsumer(mViewModel))
        mViewModel.disposables.add(subscription)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val submit = requireView().findViewById<Button>(ViewIds.update_nick_submit)
        submit.clicks()
            .map(NickNameExtractor(this))
            .doOnNext(NicknameConsumer(0, this))
            .filter(NonBlankPredicate)
            .subscribe(NicknameConsumer(1, this))
        // Results and users are observed on the main thread because their handlers touch views and
        // show toasts.
        val subscribe = mViewModel.resultSubject.asObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UpdateResultConsumer(this))
        disposables.add(subscribe)
        val subscribe2 = mViewModel.userSubject.asObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoConsumer(this))
        disposables.add(subscribe2)
    }

    /**
     * SUCCESS confirms with a toast and closes the hosting activity, ERROR shows a toast only when
     * a message is present, and every other state is ignored.
     */
    fun handleUpdateResult(resource: Resource<User>) {
        when (resource.state) {
            ResourceStatus.SUCCESS -> {
                ToastUtils.showToast(requireContext(), getString(R.string.update_nick_success))
                activity?.finish()
            }
            ResourceStatus.ERROR -> resource.message?.let {
                message -> ToastUtils.showToast(requireContext(), message)
            }
            else -> {
            }
        }

    }

    /**
     * Every emission of the presenter's user subject overwrites whatever is currently typed in the
     * field.
     */
    fun showUserInfo(user: User) {
        val editText = requireView().findViewById<EditText>(ViewIds.update_nick_submit_edit)
        editText.setText(user.nickname )
    }

    /**
     * Only view-bound subscriptions are dropped here, so the presenter's user subscription
     * outlives the view until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.disposables.clear()
    }
}
