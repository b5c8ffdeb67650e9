/*
 * Answers a dialog button on ReaderActivity by showing the hint_dialog_background toast, then
 * starting a download of the current book through the activity's download binder. Kinds 0 and 1
 * differ only in the last argument to startDownload, false and true. Other kinds throw
 * NullPointerException.
 */
package unnamed

import android.content.DialogInterface
import app.util.ToastUtils
import com.dalnetec.i18n.app.R
import com.zalratec.view.ReaderActivity

class DownloadDialogClickListener(val kind: Int, val owner: Any) : DialogInterface.OnClickListener  {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind){
            0 -> {
                val activity = owner as ReaderActivity
                ToastUtils.showToast(activity, activity.getString(R.string.hint_dialog_background))
                // downloadBinder must be set by the time of the click, since !! throws on null.
                activity.downloadBinder!!.startDownload(activity.bookId, activity.book.book.name, false)
            }
            1 -> {
                var activity = owner as ReaderActivity
                ToastUtils.showToast(activity, activity.getString(R.string.hint_dialog_background))
                activity.downloadBinder!!.startDownload(activity.bookId, activity.book.book.name, true)
            }
            else -> throw NullPointerException()
        }
    }
}
