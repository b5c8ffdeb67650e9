/*
 * Reacts to a Unit click event on a SelectChannelActivity by syncing the boy and girl checkboxes
 * and calling selectGender, with branch choosing the case. Branches 0 and 2 set one box and clear
 * the other, while branches 1 and 3 only clear the opposite box and leave the clicked one as it
 * is. Any branch outside 0 to 4 throws NullPointerException.
 */
package unnamed

import com.norleren.comic.app.fiery.SelectChannelActivity
import io.reactivex.functions.Consumer
import androidx.appcompat.widget.AppCompatCheckBox
import com.dalnetec.i18n.app.R

class ChannelSelectConsumer<T>(
  val branch: Int,
  val target: Any,
) : Consumer<T> {
  @Suppress("UNCHECKED_CAST")
  override fun accept(t: T) {
    t as Unit
    when (branch) {
      // Branches 0 and 1 select gender 2 and branches 2 and 3 select gender 1, all with the flag
      // off; only branch 4 sets it.
      0 -> with(target as SelectChannelActivity) {
        // The !! makes a missing checkbox view fail with NullPointerException instead of being
        // skipped.
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_boy)!!.isChecked = true
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_girl)!!.isChecked = false
        selectGender(2, needUpdateChannel = false)
      }
      1 -> with(target as SelectChannelActivity) {
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_girl)!!.isChecked = false
        selectGender(2, needUpdateChannel = false)
      }
      2 -> with(target as SelectChannelActivity) {
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_boy)!!.isChecked = false
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_girl)!!.isChecked = true
        selectGender(1, needUpdateChannel = false)
      }
      3 -> with(target as SelectChannelActivity) {
        findViewById<AppCompatCheckBox>(R.id.checkbox_check_boy)!!.isChecked = false
        selectGender(1, needUpdateChannel = false)
      }
      4 -> with(target as SelectChannelActivity) {
        selectGender(1, needUpdateChannel = true)
      }
      else -> throw NullPointerException()
    }
  }
}
