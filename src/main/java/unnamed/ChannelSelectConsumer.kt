package unnamed

import com.norleren.comic.app.fiery.SelectChannelActivity
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_select_channel.*

class ChannelSelectConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as Unit
    when (branch) {
      // Branches 0 and 1 select gender 2 and branches 2 and 3 select gender 1, all without a
      // toast; only branch 4 shows one.
      0 -> with(target as SelectChannelActivity) {
        checkbox_check_boy.isChecked = true
        checkbox_check_girl.isChecked = false
        selectGender(2, showToast = false)
      }
      // Branches 1 and 3 only uncheck the other box and leave the clicked one as it is.
      1 -> with(target as SelectChannelActivity) {
        checkbox_check_girl.isChecked = false
        selectGender(2, showToast = false)
      }
      2 -> with(target as SelectChannelActivity) {
        checkbox_check_boy.isChecked = false
        checkbox_check_girl.isChecked = true
        selectGender(1, showToast = false)
      }
      3 -> with(target as SelectChannelActivity) {
        checkbox_check_boy.isChecked = false
        selectGender(1, showToast = false)
      }
      4 -> with(target as SelectChannelActivity) {
        selectGender(1, showToast = true)
      }
      else -> throw NullPointerException()
    }
  }
}
