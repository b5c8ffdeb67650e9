/*
 * A RecyclerView for comic pages that switches between a content mode and a response mode in which
 * the reader's controller is hidden. A confirmed single tap inside the response rectangle toggles
 * the mode. A downward scroll beyond the touch slop enters response mode. Mode changes reach the
 * reader fragment through the listener given to setOnResponseListener, which must be a
 * ComicListListener. The rectangle is centered in the view on the first tap after setResponseArea.
 */
package com.norleren.comic.app.component.reader

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.reader.listener.ComicListListener

class ComicList : RecyclerView {
    val gestureListener = TapGestureListener(this)
    /**
     * Built on first use, after construction, when context and gestureListener are available.
     */
    private val gestureDetectorLazy = lazy { GestureDetector(context, gestureListener) }
    private val mGestureDetector get() = gestureDetectorLazy.value

    private val touchSlopLazy = lazy { ViewConfiguration.get(context).scaledTouchSlop }
    private val mTouchSlop get() = touchSlopLazy.value

    private val responseArea = RectF()
    private var needsResponseLayout = false
    private var responseMode = MODE_CONTENT

    private companion object {
        private const val MODE_CONTENT = 1
        private const val MODE_RESPONSE = 2
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        addOnScrollListener(ScrollWatcher())
    }

    /**
     * The detector sees each event first; the list's own scrolling handles it only when the
     * detector returns false.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean =
        (mGestureDetector.onTouchEvent(e) || super.onTouchEvent(e))

    fun enterResponseMode() {
        if (responseMode == MODE_RESPONSE) return

        responseMode = MODE_RESPONSE
        (responseListener as ComicListListener?)?.run {
            fragment.mControllerView.hide()
        }
    }

    private fun toggleResponseMode() {
        when (responseMode) {
            MODE_CONTENT -> enterResponseMode()
            MODE_RESPONSE -> {
                if (responseMode != MODE_CONTENT) {
                    responseMode = MODE_CONTENT
                    (responseListener as ComicListListener?)?.run {
                        fragment.run {
                            mControllerView.show2()
                            // Example: with 20 pages the seek bar max is 19, matching zero-based
                            // positions.
                            mControllerView.setProgressAndMax(
                                ComicReaderFragment.findCurrentPosition(this),
                                ComicReaderFragment.getAdapter(this)!!.itemCount - 1
                            )
                        }
                    }
                }
            }
        }
    }

    interface OnResponseListener

    private var responseListener: OnResponseListener? = null

    fun setOnResponseListener(listener: OnResponseListener) {
        responseListener = listener
    }

    inner class TapGestureListener(private val view: ComicList) : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The flag is false before any centering and after setResponseArea, so the first
            // confirmed tap centers the rectangle and later taps reuse it.
            if (!needsResponseLayout) {
                centerResponseArea(measuredWidth, measuredHeight)
            }

            if (responseArea.contains(e.x, e.y)) {
                view.toggleResponseMode()
            }

            return super.onSingleTapConfirmed(e)
        }
    }

    inner class ScrollWatcher : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dy is positive when content moves toward later items; upward scrolls and moves
            // within the slop leave the mode unchanged.
            if (dy > mTouchSlop) {
                enterResponseMode()
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        }
    }

    /**
     * Copies the rectangle and clears the flag so the next tap re-centers it. A layout is
     * requested only if an earlier rectangle had already been centered.
     */
    fun setResponseArea(rectF: RectF) {
        val needsLayout = needsResponseLayout
        needsResponseLayout = false
        responseArea.set(rectF)
        if (needsLayout) {
            requestLayout()
        }
    }

    private fun centerResponseArea(w: Int, h: Int) {
        // offset shifts from the current position, so this expects a rectangle with left and top
        // at 0. Example: width 1080 and a 360-wide area at left 0 move it to 360..720.
        responseArea.offset((w - responseArea.width()) / 2f, (h - responseArea.height()) / 2f)
        needsResponseLayout = true
    }
}
