package com.norleren.comic.app.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.dialog.WelfareAreaClickListener
import app.model.PopupAct
import app.util.ImageLoader
import com.norleren.comic.app.widget.AreaClickView

/**
 * The popup act ("welfare") dialog of the store tabs: the act's picture, with a cancel area that
 * closes it and a confirm area that opens the act's link (AreaClickView handles both).
 */
class WelfareDialog : DialogFragment() {

    lateinit var dialogData: PopupAct

    fun showWithData(manager: FragmentManager, data: PopupAct) {
        dialogData = data
        show(manager, "welfare_dialog")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without data (a dialog restored by the system) there is nothing to show.
        if (!this::dialogData.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = AreaClickView(requireContext())
        view.adjustViewBounds = true
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setAreas(WelfareAreaClickListener(this), dialogData.cancelRectF, dialogData.confirmRectF)
        // The picture's height follows the picture (wrap_content, so the image loader does not wait for a
        // height that only the picture gives); the dialog's window would take the view as match_parent.
        val frame = FrameLayout(requireContext())
        frame.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        ImageLoader.with(requireContext()).load(dialogData.image).into(view)
        return frame
    }

    override fun onStart() {
        super.onStart()
        // Most of the screen's width; the height is the picture's.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun dismissInternal(allowStateLoss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
