/*
 * Shows a two-button confirmation configured through public text and listener properties before
 * showDialog is called. onViewCreated applies the texts and wires cancel and confirm so that each
 * button runs its optional listener and then dismisses the dialog. onResume sets the window to 280
 * dp wide with wrap-content height. The dialog uses the TranslucentDialog style and is cancelled
 * by a touch outside it.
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

class DownloadConfirmDialog : DialogFragment() {
    /**
     * Both listeners are optional; when one is null, its button still closes the dialog.
     */
    var confirmListener: View.OnClickListener? = null
    var cancelListener: View.OnClickListener? = null
    var titleText: CharSequence? = null
    var messageText: CharSequence? = null
    var confirmText: String? = null
    var cancelText: String? = null
    private val mViewTitle: TextView by ImageLoader.bindView(this, R.id.download_confirm_title)
    private val mViewMessage: TextView by ImageLoader.bindView(this, R.id.download_confirm_message)
    private val mViewCancel: TextView by ImageLoader.bindView(this, R.id.download_confirm_cancel)
    private val mViewConfirm: TextView by ImageLoader.bindView(this, R.id.download_confirm_confirm)

    /**
     * Shares the "download_confirm" tag with DownloadAlertDialog, so a FragmentManager lookup by
     * that tag cannot tell the two dialogs apart.
     */
    fun showDialog(fm: FragmentManager) {
        super.show(fm, "download_confirm")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_download_confirm, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val width = ImageLoader.dpToPx(280)
        // -2 means WRAP_CONTENT for the height. The window is available because onResume runs
        // after onCreateDialog.
        dialog!!.window!!.setLayout(width, -2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each null text falls back to a string resource; without a cancel text the layout's
        // label stays.
        mViewTitle.text = if (titleText != null) titleText else context?.getString(R.string.hint)
        mViewMessage.text = if (messageText != null) messageText else context?.getString(R.string.download_confirm)
        mViewConfirm.text = if (confirmText != null) confirmText else context?.getString(R.string.confirm)
        if (cancelText != null) mViewCancel.text = cancelText
        mViewCancel.setOnClickListener { v ->
            when ((v.id)) {
                R.id.download_confirm_cancel -> {
                    if (cancelListener != null) {
                        cancelListener!!.onClick(v)
                    }
                    dismiss()
                }
            }
        }
        mViewConfirm.setOnClickListener { v ->
            when ((v.id)) {
                R.id.download_confirm_confirm -> {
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
            // A touch outside cancels the dialog without running either button listener.
            setCanceledOnTouchOutside(true)
        }
    }

}
