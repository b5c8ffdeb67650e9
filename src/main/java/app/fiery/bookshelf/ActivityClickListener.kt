/*
 * Handles a click by casting the fragment's host activity to MainActivity and switching to its
 * novel tab.
 */
package app.fiery.bookshelf

import android.view.View
import com.norleren.comic.app.MainActivity

class ActivityClickListener constructor(fragment: BaseShelfFragment2) : View.OnClickListener {
	val fragment = fragment

	override fun onClick(view: View?) {
		val activity = fragment.activity as MainActivity
		activity.selectNovelTab()
	}
}
