/*
 * Shows a single-button alert whose title, message and button label are set through public
 * properties before showDialog is called. In onViewCreated, any text left null falls back to a
 * string resource. Tapping the button runs the optional confirmListener and then dismisses the
 * dialog. onResume sets the window to 280 dp wide with wrap-content height, and a touch outside
 * the dialog cancels it.
 */
package app.download.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dalnetec.i18n.app.R
import app.util.ImageLoader

class DownloadAlertDialog : DialogFragment() {
    /**
     * onViewCreated reads these properties once, so they must be set before the dialog is shown;
     * later changes do not update a visible dialog.
     */
    var confirmListener: View.OnClickListener? = null
    var titleText: CharSequence? = null
    var messageText: CharSequence? = null
    var confirmText: String? = null
    private val mViewTitle: TextView by ImageLoader.bindView(this, R.id.download_alert_title)
    private val mViewMessage: TextView by ImageLoader.bindView(this, R.id.download_alert_message)
    private val mViewConfirm: TextView by ImageLoader.bindView(this, R.id.download_alert_confirm)

    /**
     * Uses the "download_confirm" tag, the same tag DownloadConfirmDialog uses.
     */
    fun showDialog(fm: FragmentManager) {
        super.show(fm, "download_confirm")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download_alert, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val width = ImageLoader.dpToPx(280)
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so only the width is fixed. The window exists
        // here because onCreateDialog has already run.
        dialog!!.window!!.setLayout(width, -2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mViewTitle.text = if (titleText != null) titleText else getString(R.string.hint)
        mViewMessage.text = if (messageText != null) messageText else getString(R.string.download_confirm)
        mViewConfirm.text = if (confirmText != null) confirmText else getString(R.string.confirm)
        mViewConfirm.setOnClickListener { v ->
            when (v.id) {
                R.id.download_alert_confirm -> {
                    // The caller's listener runs first, and the dialog closes whether or not a
                    // listener was set.
                    if (confirmListener != null) {
                        confirmListener!!.onClick(v)
                    }
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.TranslucentDialog).apply {
            setCanceledOnTouchOutside(true)
        }
    }

}
