/*
 * An image view that turns a press inside one of two rectangles into an action on the listener's
 * dialog. Both rectangles are fractions of the view's size. A press in the cancel rectangle
 * dismisses the dialog. A press in the confirm rectangle hands the dialog's url to UrlRouter: if
 * it opens, the dialog is dismissed, and otherwise LoginActivity is started. Until setAreas is
 * called, both rectangles are null and every touch goes to the normal ImageView handling.
 */
package com.norleren.comic.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.dialog.WelfareAreaClickListener
import com.norleren.comic.app.component.authorization.LoginActivity
import app.core.UrlRouter

class AreaClickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs, 0) {

    interface OnAreaClickListener

    private var listener: OnAreaClickListener? = null
    private var cancelArea: RectF? = null
    private var confirmArea: RectF? = null

    /**
     * Areas are given as left, top, right, bottom fractions of the view's size.
     */
    fun setAreas(listener: OnAreaClickListener, cancelArea: FloatArray, confirmArea: FloatArray) {
        this.listener = listener
        // For example, values of 0.8, 0, 1, 0.2 mark the top-right fifth of the view in each
        // direction.
        this.cancelArea = RectF(cancelArea[0], cancelArea[1], cancelArea[2], cancelArea[3])
        this.confirmArea = RectF(confirmArea[0], confirmArea[1], confirmArea[2], confirmArea[3])
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val x = event.x
            val y = event.y
            cancelArea?.let {
                // The touch is turned into a fraction before the test, so x = 540 on a
                // 1080-pixel-wide view becomes 0.5. Cancel is checked first, so where the two
                // rectangles overlap, cancel wins.
                if (it.contains(x / width, y / height)) {
                    listener?.apply { (this as WelfareAreaClickListener).dialog.dismiss() }
                    return true
                }
            }
            confirmArea?.let {
                if (it.contains(x / width, y / height)) {
                    listener?.apply { (this as WelfareAreaClickListener).dialog.apply {
                        ">>>>>>获取的角标 点击获取信息>>>>>>>>>>>>${dialogData.url}"
                        if (UrlRouter().openUrl(requireContext(), dialogData.url)) dismissInternal(false) else startActivity(LoginActivity.createIntent(context), null)
                    } }
                    return true
                }
            }
            listener?.apply { this as WelfareAreaClickListener }
        }
        // Other actions, and presses outside both rectangles, are not consumed here.
        return super.onTouchEvent(event)
    }


}
