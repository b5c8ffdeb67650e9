/*
 * Reacts to Unit click events on a NovelStoreFragment. Kind 0 flips the stored gender value
 * between 1 and 2 and swaps the gender icon, label and background to match. It then saves the new
 * value in ReaderPrefs and resets the recommendation list for that value. Kind 1 opens
 * SearchActivity with the current gender.
 */
package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.main.ViewIds
import app.home.store.NovelStoreFragment
import app.reader.util.ReaderPrefs
import com.norleren.comic.app.component.search.SearchActivity
import com.dalnetec.i18n.app.R
import io.reactivex.functions.Consumer

class GenderToggleConsumer<T>(@JvmField val kind: Int, @JvmField val owner: Any) : Consumer<Any> {
    override fun accept(result: Any) {
        // The owner is cast before the kind is checked, so an owner that is not a
        // NovelStoreFragment throws ClassCastException even for an unknown kind.
        val fragment = owner as NovelStoreFragment
        when (kind) {
            0 -> {
                result as Unit
                // Any value other than 1, including 0, takes the else branch and becomes 1. So 1
                // becomes 2 and 2 becomes 1.
                if (fragment.getGender() == 1) {
                    fragment.setGender(2)
                    fragment.requireView().findViewById<ImageView>(ViewIds.img_gender)
                        .setImageResource(R.drawable.ic_gender_boy)
                    fragment.requireView().findViewById<TextView>(ViewIds.tv_gender)
                        .text = fragment.getString(R.string.novel_novel_boy)
                    fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_gender)
                        .setBackgroundResource(R.drawable.bg_novel_gender)
                } else {
                    fragment.setGender(1)
                    fragment.requireView().findViewById<ImageView>(ViewIds.img_gender)
                        .setImageResource(R.drawable.ic_gender_girl)
                    fragment.requireView().findViewById<TextView>(ViewIds.tv_gender)
                        .text = fragment.getString(R.string.novel_novel_gril)
                    fragment.requireView().findViewById<LinearLayout>(ViewIds.ll_gender)
                        .setBackgroundResource(R.drawable.bg_novel_gril)
                }
                // The value is read back after the branch, so the preference and the view model
                // both receive the new value.
                val gender = fragment.getGender()
                ReaderPrefs.mPreferences.edit().putInt("gender", gender).apply()
                fragment.getRecommendsView().scrollToPosition(0)
                fragment.getViewModel().updateGender(fragment.getGender())
                // The adapters are emptied and the item count is zeroed after scrolling to the
                // top, so no rows from the previous value remain.
                fragment.getRecommendAdapter().reset()
                val algoriaAdapter = fragment.getHeaderAdapter()
                if (algoriaAdapter != null) {
                    algoriaAdapter.clearBooks()
                }
                fragment.setItemCount(0)
                return
            }
            1 -> {
                result as Unit
                SearchActivity.launch(fragment.activity, fragment.getGender())
                return
            }
            else -> throw NullPointerException()
        }
    }
}
