/*
 * Handles the three buttons of a RewardDialog, selected by branch. Branch 0 submits a reward when
 * the combined coin and bean balance covers unitPrice times count; otherwise it opens PayActivity
 * and dismisses the dialog. Branches 1 and 2 raise or lower count and refresh the price and the
 * count text.
 */
package unnamed

import android.view.View
import app.comic.data.UserRepository as RewardRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.RemoteDataSource
import app.novel.detail.binding.ExecuteAction
import app.novel.detail.binding.PageStateErrorHandler
import app.novel.detail.binding.RewardDialog
import app.util.ToastUtils
import com.norleren.comic.app.payment.PayActivity
import com.norleren.comic.remote.model.RewardModel
import com.dalnetec.i18n.app.R

class RewardClickListener(
  val branch: Int,
  val target: Any,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (branch) {

      0 -> with(target as RewardDialog) {
        // A zero unitPrice only shows a message. Example: unitPrice 5 and count 3 give totalCost
        // 15, and balances of 10 coins and 4 beans sum to 14, so the pay page opens.
        if (unitPrice != 0) {
          totalCost = unitPrice * count
          val cost = coinBalance + beanBalance
          if (cost >= totalCost) {
            val presenter = viewModel
            val total = totalCost
            val remote = (presenter.repository as RewardRepository).factory.remote as RemoteDataSource
            val completable = remote.provider.getApiService()
              .reward(RewardModel(presenter.bookId, total))
              .compose(ErrorHandlingTransformer.instance)
              .toCompletable()
            // Success runs ExecuteAction and failure runs PageStateErrorHandler on the presenter,
            // and the disposable is kept with the presenter's other disposables.
            presenter.disposables.add(
              completable.doOnComplete(ExecuteAction(presenter)).doOnError(PageStateErrorHandler(presenter)).subscribe()
            )
          } else {
            rewardActionText.text = getString(R.string.com_crashlytics_android_build_id)
            PayActivity.start(requireContext(), true)
            dismiss()
          }
        } else {
          showMessage(getString(R.string.detail_reward_item_text))
        }
      }

      1 -> with(target as RewardDialog) {
        count++
        RewardDialog.refreshPrice(this)
        countText.text = "$count"
      }

      2 -> with(target as RewardDialog) {
        // Count never drops below 1; at 1 a toast is shown and the count stays the same.
        if (count > 1) {
          count--
        } else {
          ToastUtils.showToast(requireContext(), getString(R.string.detail_reward_dialog_count_num))
        }
        countText.text = "$count"
        RewardDialog.refreshPrice(this)
      }
      else -> throw NullPointerException()
    }
  }
}
