/*
 * Shows a book page as a bitmap and animates turns to neighbouring pages. Three PageRenderer slots
 * hold the current renderer and optional previous and next ones. currentBitmap holds the visible
 * page, and nextBitmap holds the neighbour drawn by preloadNextPage or preloadPrevPage. A turn
 * sets stateFlags and starts the OverScroller. When the scroller finishes, computeScroll moves the
 * page index or rotates the renderers, swaps the two bitmaps and returns to single-page state.
 * Touch goes to BookPageGestureListener, which reads and writes this view through the companion
 * accessors; setLayout must come before the first onSizeChanged, which allocates the bitmaps that
 * every draw needs.
 */
package com.zalratec.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller

import app.core.TranslationMode
import app.model.Book
import app.reader.util.PageRenderer
import app.reader.listener2.ReaderPageChangeListener
import app.reader.option.ReaderOption
import androidx.core.view.GestureDetectorCompat
import app.reader.share.BookPageGestureListener
import app.reader.share.PageControlHost
import app.reader.share.ShareImageRenderer
import app.ui.pageturn.PageTurnEffect
import app.ui.pageturn.ShadowPageTurn
import app.ui.pageturn.SlidePageTurn
import app.ui.pageturn.VerticalPageTurn
import com.norleren.comic.app.component.bookdetail.novel.endpage.EndPageActivity
import com.dalnetec.i18n.app.R
import group.deny.reader.layout.TextLayout

/**
 * 阅读页呈现
 */
open class BookPageView2 : View, ReaderOption.OptionListener {
    companion object {
        // 滑动动画时长
        @JvmField var SCROLL_DURATION = 400

        // 右滑
        @JvmField var DIRECTION_NEXT = 0x0010

        // 左滑
        @JvmField var DIRECTION_PREV = 0x0020

        @JvmField var DIRECTION_NONE = 0x0040

        // 方向位标记
        @JvmField var DIRECTION_MASK = 0x0070

        /**
         * State values are one-hot bits 0x100, 0x200 and 0x400 inside STATE_MASK 0x700. Direction
         * values 0x10, 0x20 and 0x40 sit inside DIRECTION_MASK 0x70, so setStateBits can replace
         * either field without touching the other.
         */
        @JvmField var STATE_TURNING = 1 shl 10 // 正在翻页

        @JvmField var STATE_SCROLLING = 1 shl 8 // 正在执行滚动动画

        @JvmField var STATE_SINGLE_PAGE = 1 shl 9 // 只绘制当前页

        // 状态位标记
        @JvmField var STATE_MASK = 0x0700
        @JvmStatic
        fun isNextTapArea(view: BookPageView2, x: Float, y: Float): Boolean {
            // The next-page area is the right quarter of the width, or the bottom quarter of the
            // height to the right of the left quarter. Example with a 1000 × 2000 view: x = 800
            // matches at any y, while x = 300 matches only when y >= 1500. Before onMeasure both
            // sizes are 0, so every x >= 0 counts as a next tap.
            return x >= view.viewWidth * 3 / 4f || x >= view.viewWidth / 4f && y >= view.viewHeight * 3 / 4f
        }

        @JvmStatic
        fun isPrevTapArea(view: BookPageView2, x: Float, y: Float): Boolean {
            // The prev-page area includes the whole left quarter, so with viewWidth 1000 any x <=
            // 250 matches.
            return x <= view.viewWidth / 4f || x <= view.viewWidth * 3 / 4f && y < view.viewWidth / 4f
        }

        @JvmStatic
        fun isPointInTouchArea(view: BookPageView2, x: Int, y: Int): Boolean {
            // touchArea is the central half set in onMeasure. Rect.contains includes its left and
            // top edges and excludes its right and bottom ones.
            return view.touchArea.contains(x, y)
        }

        // Accessors for the gesture listener, which works on this view's private state.
        @JvmStatic fun getStateBits(view: BookPageView2): Int = view.stateFlags
        @JvmStatic fun applyStateBits(view: BookPageView2, bits: Int, mask: Int) = view.setStateBits(bits, mask)
        @JvmStatic fun getScroller(view: BookPageView2): OverScroller = view.scroller
        @JvmStatic fun getAnimatorRender(view: BookPageView2): PageTurnEffect = view.animatorRender
        @JvmStatic fun getCurrentPage(view: BookPageView2): PageRenderer? = view.currentPage
        @JvmStatic fun getPrevPage(view: BookPageView2): PageRenderer? = view.prevPage
        @JvmStatic fun getNextPage(view: BookPageView2): PageRenderer? = view.nextPage
        @JvmStatic fun getDragOffsetX(view: BookPageView2): Int = view.dragOffsetX
        @JvmStatic fun getDragOffsetY(view: BookPageView2): Int = view.dragOffsetY
        @JvmStatic fun setDragOffsetX(view: BookPageView2, value: Int) { view.dragOffsetX = value }
        @JvmStatic fun setDragOffsetY(view: BookPageView2, value: Int) { view.dragOffsetY = value }
        @JvmStatic fun getScrollX(view: BookPageView2): Float = view.scrollX
        @JvmStatic fun getScrollY(view: BookPageView2): Float = view.scrollY
        @JvmStatic fun setScrollX(view: BookPageView2, value: Float) { view.scrollX = value }
        @JvmStatic fun setScrollY(view: BookPageView2, value: Float) { view.scrollY = value }
        @JvmStatic fun getPageWidth(view: BookPageView2): Int = view.viewWidth
        @JvmStatic fun getPageHeight(view: BookPageView2): Int = view.viewHeight
        @JvmStatic fun getMinFlingVelocity(view: BookPageView2): Int = view.minFlingVelocity
        @JvmStatic fun getMenuAreaClickListener(view: BookPageView2): MenuAreaClickListener? = view.menuAreaClickListener
        /**
         * These let the gesture listener fill nextBitmap for either direction before it starts a
         * turn.
         */
        @JvmStatic fun triggerNextPagePreload(view: BookPageView2) = view.preloadNextPage()
        @JvmStatic fun triggerPrevPagePreload(view: BookPageView2) = view.preloadPrevPage()
    }

    /**
     * Must be set through setLayout before onSizeChanged writes its size and before any page is
     * drawn.
     */
    private lateinit var layout: TextLayout// 排版类

    private var currentPage: PageRenderer? = null // 当前页面 绘制

    /**
     * The adjacent renderers are used only when currentPage has no page left in that direction;
     * setCurrentPage clears both.
     */
    private var prevPage: PageRenderer? = null // 上一页 缓存

    private var nextPage: PageRenderer? = null // 下一页 缓存

    private var coverItem: ShareImageRenderer? = null
    /**
     * Last level passed to setBattery, reapplied whenever a renderer is set or laid out again.
     */
    private var battery: Float = 0.toFloat()
    private lateinit var backgroundBitmap: Bitmap // 背景绘制
    /**
     * Bound to backgroundBitmap in onSizeChanged; onOptionsChanged paints the theme background
     * through it.
     */
    private var bitmapCanvas = Canvas()
    private lateinit var currentBitmap: Bitmap // 当前view( 阅读页数 )
    /**
     * Swapped with currentBitmap when a turn finishes, so the preloaded neighbour becomes the
     * visible page and the old bitmap is reused for the next preload.
     */
    private lateinit var nextBitmap: Bitmap // 上一页(下一页)
    var showAd = true
        set(value) {
            if (field != value) {
                field = value
                // Only a real change lays the renderers out again and redraws; with no renderer
                // set, it only schedules a redraw.
                onOptionsChanged(false, true, false)
            }
        }


    /**
     * Frame painter used by onDraw. It is ShadowPageTurn by default and is replaced by
     * setAnimatorRender.
     */
    internal lateinit var animatorRender: PageTurnEffect

    /**
     * Drag distance written by the gesture listener through the companion setters; turnToNextPage
     * and turnToPrevPage start their scroll from it.
     */
    private var dragOffsetX = 0
    private var dragOffsetY = 0
    /**
     * Animation position passed to every drawFrame call. computeScroll copies it from the scroller
     * and resets both axes to 0 when a turn ends.
     */
    private var scrollX = 0f

    private var scrollY = 0f
    lateinit var touchArea: Rect
        private set

    /**
     * Host for release, hideControls, showControls and the animating checks. The methods that need
     * it dereference it with !!, so it must be set through setCallback first.
     */
    private var callback: PageControlHost? = null
    private var gestureDetector = GestureDetectorCompat(this.context, BookPageGestureListener(this))
    private var menuAreaClickListener: MenuAreaClickListener? = null
    private var coverBitmap: Bitmap? = null
    /**
     * Assigned in the three-argument constructor, which both other constructors delegate to.
     */
    private var scroller: OverScroller
    private var minFlingVelocity: Int
    /**
     * Measured size from onMeasure; it is 0 before the first measure pass.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Holds one STATE_ value and one DIRECTION_ value, each replaced under its own mask by
     * setStateBits.
     */
    private var stateFlags = 0
    private var readerEventListener: ReaderEventListener? = null
    /**
     * 0 when no renderer is set, otherwise the current renderer's chapterPosition().
     */
    val currentPosition: Long
        get() = if (currentPage == null) 0 else currentPage!!.chapterPosition()

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Starts idle: only the current page is drawn, and no turn direction is set.
        this.setStateBits(STATE_SINGLE_PAGE, STATE_MASK)
        this.setStateBits(DIRECTION_NONE, DIRECTION_MASK)
        this.touchArea = Rect()
        this.animatorRender = ShadowPageTurn()

        // A DecelerateInterpolator with factor 1.25 eases the turn toward its end more strongly
        // than the default factor of 1.
        this.scroller = OverScroller(this.context, DecelerateInterpolator(1.25f))
        this.minFlingVelocity = ViewConfiguration.get(this.context).scaledMinimumFlingVelocity
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun redrawCurrentPage() {
        // Draws only once the renderer has laid out its pages; invalidate still runs even when
        // nothing was redrawn.
        currentPage?.let { page ->
            if (page.layoutDone) page.drawPage(backgroundBitmap, currentBitmap, layout)
        }
        this.invalidate()
    }

    /**
     * Draws the page after the current one into nextBitmap. Inside the chapter only page type 0 is
     * drawn. At the chapter's end the next renderer is seeked to position 0 and its first page is
     * drawn. Needs currentPage and the bitmaps from onSizeChanged.
     */
    fun preloadNextPage() {
        currentPage!!.apply {
            if (hasNextPage()) {
                // A next page of any other type is not drawn here, so nextBitmap keeps its earlier
                // content.
                if (pages[pageIndex + 1].type == 0) drawPageAt(backgroundBitmap, nextBitmap, pageIndex + 1, layout)
            } else if (nextPage != null) {
                nextPage!!.apply {
                    seekTo(0L)
                    drawPage(backgroundBitmap, nextBitmap, layout)
                }
            }
        }
    }

    /**
     * Same as preloadNextPage, backwards. Page type 1 goes through the page callback. At the chapter's
     * start the previous renderer is moved to its last page.
     */
    fun preloadPrevPage() {
        currentPage!!.apply {
            if (hasPreviousPage()) {
                val state = pages[pageIndex - 1].type
                when (state) {
                    0 -> drawPageAt(backgroundBitmap, nextBitmap, pageIndex - 1, layout)
                    // Type 1 pages are painted by the renderer's callback. For a renderer marked
                    // first, setCurrentPage and setPrevPage set this callback to draw coverItem;
                    // when the callback is null, nothing is drawn.
                    1 -> callback?.onPageDraw(nextBitmap, layout)
                }
            } else if (prevPage != null) {
                prevPage!!.apply {
                    goToPage(pageCount - 1)
                    drawPage(backgroundBitmap, nextBitmap, layout)
                }
            }
        }
    }

    fun checkReachEnd(): Boolean {
        // True when the host reports isAnimating and the current renderer has no next page. The
        // listener is then used as a ReaderPageChangeListener to show a toast and open
        // EndPageActivity for its bookId.
        val reachEnd = callback!!.isAnimating() && !currentPage!!.hasNextPage()
        if (!reachEnd) return reachEnd
        readerEventListener?.apply {
            var read = (this as ReaderPageChangeListener).activity
            read.showToast(read.getString(R.string.message_reach_ending))
            EndPageActivity.start(read, read.bookId)
        }
        return reachEnd
    }

    fun checkReachStart(): Boolean {
        // Same check in the other direction, using isPlaying and hasPreviousPage. Reaching the
        // start only shows a toast.
        val reachStart = callback!!.isPlaying() && !currentPage!!.hasPreviousPage()
        if (!reachStart) return reachStart
        readerEventListener?.apply {
            var read = (this as ReaderPageChangeListener).activity
            read.showToast(read.getString(R.string.message_reach_starting))
        }
        return reachStart
    }

    /**
     * Kotlin's infix and binds tighter than ==, so this compares the masked state field.
     */
    fun isScrolling() = stateFlags and STATE_MASK == STATE_SCROLLING

    fun isStaticState() = stateFlags and DIRECTION_MASK == DIRECTION_NONE // 静止状态

    /**
     * Preloading first puts the target page into nextBitmap before the animation starts drawing
     * it.
     */
    fun turnNextWithPreload() {
        this.preloadNextPage()
        this.turnToNextPage()
    }

    fun turnPrevWithPreload() {
        this.preloadPrevPage()
        this.turnToPrevPage()
    }

    fun turnToNextPage() {
        // With nothing to turn to, the host's release is called and no animation starts.
        if (currentPage!!.hasNextPage() == false && nextPage == null) {
            callback!!.release()
            return
        }

        // Forward turns use DIRECTION_PREV, which computeScroll and onDraw treat as a move to the
        // following page.
        this.setStateBits(STATE_SCROLLING, STATE_MASK)
        this.setStateBits(DIRECTION_PREV, DIRECTION_MASK)
        var p = viewWidth
        var q = viewHeight
        // Scrolls on both axes from size plus drag offset to minus getEffectType(). Example: width
        // 1080, dragOffsetX -300 and getEffectType() returning 0 give a start of 780, a dx of -780
        // and an end at 0.
        scroller.startScroll(p + dragOffsetX, q + dragOffsetY, -(p + dragOffsetX) - animatorRender.getEffectType(), -(q + dragOffsetY) - animatorRender.getEffectType(), SCROLL_DURATION)
        this.postInvalidate()
    }

    fun turnToPrevPage() {
        // At the first page with no previous renderer, the host hides its controls instead of
        // animating.
        if (currentPage!!.hasPreviousPage() == false && prevPage == null) {
            callback!!.hideControls()
            return
        }

        this.setStateBits(STATE_SCROLLING, STATE_MASK)
        this.setStateBits(DIRECTION_NEXT, DIRECTION_MASK)
        // Scrolls from the drag offset up to the full size. Example: width 1080 and dragOffsetX
        // 200 give a start of 200, a dx of 880 and an end at 1080.
        scroller.startScroll(dragOffsetX, dragOffsetY, viewWidth - dragOffsetX, viewHeight - dragOffsetY, SCROLL_DURATION)
        this.postInvalidate()
    }

    fun setStateBits(i: Int, i1: Int) {
        // Clears the bits under the mask, then ORs in the value's bits under the mask. Example:
        // 0x240 with value 0x100 and mask 0x700 gives 0x140, leaving the direction field 0x40
        // untouched.
        stateFlags = stateFlags and i1.inv() or (i and i1)
    }

    /**
     * Installs a renderer as current. It refreshes the battery text, gives a renderer marked first
     * the cover callback, then goes to page 0 for a negative position or seeks to the position
     * otherwise. Both neighbours are dropped, so setPrevPage and setNextPage must supply them
     * again before a turn can cross a chapter.
     */
    fun setCurrentPage(currentPageArg: PageRenderer, position: Long) {
        currentPage = currentPageArg
        var page = currentPageArg.apply {
            updateProgress(battery.toInt(), layout)
            if (first) {
                callback = PageRenderer.Callback { bitmap, _ ->
                    coverItem!!.draw(backgroundBitmap, bitmap, coverBitmap, layout)
                }
            }
            if (position < 0) goToPage(0) else seekTo(position)
        }
        prevPage = null
        nextPage = null
        redrawCurrentPage()
        // Progress is reported after the redraw, using the index reached by the seek.
        readerEventListener?.apply {
            (this as ReaderPageChangeListener).updateProgress(page.pageIndex, page.pageCount, page.id, page.chapterPosition())
        }
    }


    /**
     * Stores the previous renderer with the same battery and cover setup as setCurrentPage.
     * forceUpdate preloads that renderer's last page and starts a backward turn at once.
     */
    fun setPrevPage(page: PageRenderer, forceUpdate: Boolean) {
        prevPage = page.apply {
            updateProgress(battery.toInt(), layout)
            if (first) {
                callback = PageRenderer.Callback { bitmap, _ ->
                    coverItem!!.draw(backgroundBitmap, bitmap, coverBitmap, layout)
                }
            }
        }
        if (forceUpdate) {
            this.preloadPrevPage()
            this.turnToPrevPage()
        }
    }

    fun setNextPage(page: PageRenderer, forceUpdate: Boolean) {
        // Unlike setPrevPage, this installs no cover callback; forceUpdate starts a forward turn
        // immediately.
        nextPage = page.apply {
            updateProgress(battery.toInt(), layout)
        }
        if (forceUpdate) {
            this.preloadNextPage()
            this.turnToNextPage()
        }
    }

    /**
     * Jumps within the current renderer and redraws without the layoutDone check in
     * redrawCurrentPage. It returns false only when no renderer is set.
     */
    fun gotoPage(position: Int): Boolean {
        currentPage?.let {
            it.goToPage(position)
            (readerEventListener as ReaderPageChangeListener?)?.updateProgress(it.pageIndex, it.pageCount, it.id, it.chapterPosition())
            it.drawPage(backgroundBitmap, currentBitmap, layout)
            invalidate()
            return true
        }
        return false
    }

    fun setLayout(layout: TextLayout) {
        this.layout = layout
    }

    /**
     * Runs on each frame while STATE_SCROLLING is set. The invalidate at the end requests another
     * frame until the scroller finishes.
     */
    override fun computeScroll() {
        if (stateFlags and STATE_MASK == STATE_SCROLLING) {
            if (scroller.computeScrollOffset()) {
                scrollY = scroller.currY.toFloat()
                scrollX = scroller.currX.toFloat()
            } else {
                if (stateFlags and DIRECTION_MASK == DIRECTION_PREV) {
                    // Inside the chapter, the index moves by one and the preloaded bitmap becomes
                    // current.
                    if (currentPage!!.hasNextPage()) {
                        currentPage!!.pageIndex++
                        currentPage!!.syncPosition()
                        val tempBitmap = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = tempBitmap
                        readerEventListener?.apply {
                            currentPage!!.let { (this as ReaderPageChangeListener).updateProgress(it.pageIndex, it.pageCount, it.id, it.chapterPosition()) }
                        }
                    } else if (nextPage != null) {
                        prevPage = currentPage
                        currentPage = nextPage
                        nextPage = null
                        val tempBitmap = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = tempBitmap
                        readerEventListener?.apply {
                            // The new renderer's progress is reported as index 0, followed by
                            // onPageChanged with its id.
                            currentPage!!.let { (this as ReaderPageChangeListener).updateProgress(0, it.pageCount, it.id, it.chapterPosition()) }
                            (this as ReaderPageChangeListener).onPageChanged(currentPage!!.id)
                        }
                        callback?.showControls()
                    }
                } else if (stateFlags and DIRECTION_MASK == DIRECTION_NEXT) {
                    // Mirrors the forward branch. The old current renderer becomes nextPage,
                    // prevPage is cleared, and showControls is not called.
                    if (currentPage!!.hasPreviousPage()) {
                        currentPage!!.pageIndex--
                        currentPage!!.syncPosition()
                        val tempBitmap = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = tempBitmap
                        readerEventListener?.apply {
                            currentPage!!.let { (this as ReaderPageChangeListener).updateProgress(it.pageIndex, it.pageCount, it.id, it.chapterPosition()) }
                        }
                    } else if (prevPage != null) {
                        nextPage = currentPage
                        currentPage = prevPage
                        prevPage = null
                        val tempBitmap = currentBitmap
                        currentBitmap = nextBitmap
                        nextBitmap = tempBitmap
                        readerEventListener?.apply {
                            currentPage!!.let { (this as ReaderPageChangeListener).updateProgress(it.pageIndex, it.pageCount, it.id, it.chapterPosition()) }
                            (this as ReaderPageChangeListener).onPageChanged(currentPage!!.id)
                        }
                    }
                }
                // Whether or not a page moved, both scroll axes are zeroed and the view returns to
                // single-page, no-direction state.
                scrollY = 0f
                scrollX = scrollY
                this.setStateBits(STATE_SINGLE_PAGE, STATE_MASK)
                this.setStateBits(DIRECTION_NONE, DIRECTION_MASK)
            }
            this.invalidate()
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        // The bitmap order passed to drawFrame depends on direction: DIRECTION_NEXT puts the
        // current page first, and DIRECTION_PREV puts the neighbour first. The last argument is
        // false only for the single-page frame.
        if (stateFlags and STATE_MASK == STATE_TURNING) {
            if (stateFlags and DIRECTION_MASK == DIRECTION_NEXT) {
                animatorRender.drawFrame(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true)
            } else if (stateFlags and DIRECTION_MASK == DIRECTION_PREV) {
                animatorRender.drawFrame(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true)
            }
        }
        if (stateFlags and STATE_MASK == STATE_SINGLE_PAGE) {
            animatorRender.drawFrame(canvas, currentBitmap, null, scrollX, scrollY, false)
        }
        if (stateFlags and STATE_MASK == STATE_SCROLLING && stateFlags and DIRECTION_MASK == DIRECTION_NEXT) {
            animatorRender.drawFrame(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true)
        }
        if (stateFlags and STATE_MASK == STATE_SCROLLING && stateFlags and DIRECTION_MASK == DIRECTION_PREV) {
            animatorRender.drawFrame(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true)
        }
        // A scroll without a direction takes its order from the sign of the drag on the effect's
        // axis: dragOffsetY for VerticalPageTurn, dragOffsetX otherwise. Example: SlidePageTurn
        // with dragOffsetX 120 draws the current page first.
        if (stateFlags and STATE_MASK == STATE_SCROLLING && isStaticState()) {
            if ((animatorRender is VerticalPageTurn && dragOffsetY > 0)
                || (animatorRender !is VerticalPageTurn && dragOffsetX > 0)) {
                animatorRender.drawFrame(canvas, currentBitmap, nextBitmap, scrollX, scrollY, true)
            } else {
                animatorRender.drawFrame(canvas, nextBitmap, currentBitmap, scrollX, scrollY, true)
            }
        }
    }

    protected override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Zero sizes are skipped, so the lateinit bitmaps stay unset until a real size arrives.
        // RGB_565 uses 2 bytes per pixel, so 1080 × 2340 takes about 5 MB per bitmap, with three
        // bitmaps in all.
        if (w > 0 && h > 0) {
            currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            layout.width = w.toFloat()
            layout.height = h.toFloat()
            backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            bitmapCanvas.setBitmap(backgroundBitmap)
            // Paints the background into the new bitmap and lays every renderer out again for the
            // new size.
            this.onOptionsChanged(true, true, false)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touch input goes through BookPageGestureListener; its return value decides whether
        // this view keeps receiving the event stream.
        return gestureDetector.onTouchEvent(event)
    }

    fun setCoverBitmap(coverBitmap: Bitmap?) {
        this.coverBitmap = coverBitmap
        // Redraws only when the current renderer is marked first and sits at its opening page.
        if (currentPage?.first == true && currentPage?.hasPreviousPage() == false) redrawCurrentPage()
    }

    /**
     * Bounds use the last measured size, which is 0 before onMeasure. Example: left is
     * marginStart, top is 3 × marginStart, right is width - marginEnd, and bottom is height - 3
     * × marginEnd - marginBottom.
     */
    fun setCoverItem(book: Book) {
        this.coverItem = ShareImageRenderer(book, -1, context).apply {
            var p = viewWidth
            var q = viewHeight
            layout.run { mDecorationImage.setBounds(option.marginStart, option.marginStart * 3, p - option.marginEnd, q - option.marginEnd * 3 - option.marginBottom) }
        }
    }

    override fun onOptionsChanged(isBackGroundChanged: Boolean, isScrollChanged: Boolean, isFontChanged: Boolean) {
        if (isBackGroundChanged) {
            // The theme background is sized to the layout and painted into backgroundBitmap, which
            // every drawPage call receives.
            layout.option.theme.getBackground(context, false).apply {
                setBounds(0, 0, layout.width.toInt(), layout.height.toInt())
                draw(bitmapCanvas)
            }
        }
        if (isScrollChanged || isFontChanged) {
            if (currentPage != null) {
                // A font change reloads the text before layout; a scroll-only change just lays out
                // the existing text again.
                if (isFontChanged) currentPage!!.loadText(layout)
                currentPage!!.layoutPages(layout)
            }
            if (nextPage != null) {
                if (isFontChanged) nextPage!!.loadText(layout)
                nextPage!!.layoutPages(layout)
            }
            if (prevPage != null) {
                if (isFontChanged) prevPage!!.loadText(layout)
                prevPage!!.layoutPages(layout)
            }
            // Reapplies the stored battery level to the newly laid-out renderers.
            this.setBattery(battery)
        }
        // Only currentBitmap is repainted here; the neighbour bitmap is filled by the next
        // preload.
        if (currentPage != null && currentPage?.layoutDone == true) {
            currentPage!!.drawPage(backgroundBitmap, currentBitmap, layout)
        }
        // postInvalidate may be called from a non-UI thread.
        postInvalidate()
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This is only a request, which the runtime may ignore.
        System.gc()
    }

    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = getMeasuredWidth()
        viewHeight = getMeasuredHeight()
        // Marks the central half of the view. Example: 1000 × 2000 gives left 250, top 500, right
        // 750 and bottom 1500.
        touchArea.set(viewWidth / 4, viewHeight / 4, viewWidth * 3 / 4, viewHeight * 3 / 4)
    }

    fun setAnimatorRender(style: TranslationMode) {
        // The effect is chosen by enum ordinal, so the mapping follows TranslationMode's
        // declaration order; any other ordinal falls back to ShadowPageTurn.
        when (style.ordinal) {
            0 -> animatorRender = ShadowPageTurn()
            1 -> animatorRender = SlidePageTurn()
            2 -> animatorRender = VerticalPageTurn()
            else -> animatorRender = ShadowPageTurn()
        }
    }

    /**
     * Stores the level and truncates it for each renderer, so 57.9 becomes 57. It does not redraw
     * by itself.
     */
    fun setBattery(battery: Float) {
        this.battery = battery
        if (currentPage != null) currentPage!!.updateProgress(battery.toInt(), layout)
        if (nextPage != null) nextPage!!.updateProgress(battery.toInt(), layout)
        if (prevPage != null) prevPage!!.updateProgress(battery.toInt(), layout)
    }

    fun setCallback(callback: PageControlHost) {
        this.callback = callback
    }

    fun setOnMenuAreaClick(listener: MenuAreaClickListener) {
        menuAreaClickListener = listener
    }

    fun setReaderEventListener(listener: ReaderEventListener) {
        readerEventListener = listener
    }

    /**
     * Declares no members; the view only stores it and hands it to the gesture listener through
     * getMenuAreaClickListener.
     */
    interface MenuAreaClickListener

    interface ReaderEventListener {
        fun onPageChanged(index: Int)

        fun updateProgress(progress: Int, total: Int, start: Int, end: Long)
    }
}
