/*
 * Turns one chapter's text into pages and draws them into bitmaps. loadText normalises the content
 * and splits it into paragraphs. layoutPages then measures words, breaks lines and packs them into
 * TextPages, with an optional marker page in front. drawPage renders the current page with a title
 * header, body lines, a clock and a battery gauge. The reading position is held as paragraphIndex
 * plus offsetInParagraph alongside pageIndex, and seekTo, goToPage, syncPosition and relayout keep
 * the two in step. Calls must run loadText, then layoutPages, then drawing or seeking, because
 * those index into pages.
 */
package app.reader.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.util.ImageLoader
import app.util.ToastUtils
import group.deny.reader.layout.LineBreaker
import group.deny.reader.layout.TextLayout
import group.deny.reader.model.TextLine
import group.deny.reader.model.TextPage
import group.deny.reader.model.TextParagraph
import app.reader.option.ReaderOption
import app.ui.progress.ProgressDrawable
import app.text.convert.ChineseConverter
import kotlin.math.abs

class PageRenderer(
    /** 章节的 id */
    val id: Int,
    /** 章节的标题 */
    val title: String,
    /** 章节的内容 */
    val content: String,
    /** 为 true 时在最前面加入标记页 */
    val first: Boolean
) {

    /**
     * Draws pages of type 1, the marker page, into the target bitmap; the renderer itself draws
     * only type 0 text pages.
     */
    fun interface Callback {
        fun onPageDraw(canvas: Bitmap, layout: TextLayout)
    }

    /**
     * Character count after space removal and script conversion; seekTo maps -1 to this value.
     */
    var textLength = 0L
        private set
    /**
     * Index into pages, counting any marker page at 0. It can be assigned directly without the
     * bounds check that goToPage applies.
     */
    var pageIndex = 0
    /**
     * Together with offsetInParagraph this is the reading position; it survives relayout so
     * updatePageIndex can find the matching page again.
     */
    var paragraphIndex = 0
        private set
    var offsetInParagraph = 0
        private set
    var callback: PageRenderer.Callback? = null
    /**
     * Set to true by the first layoutPages call and never reset here.
     */
    var layoutDone: Boolean = false
        private set
    /**
     * Reused canvas; drawPageAt rebinds it to the target bitmap on every call.
     */
    private val canvas = Canvas()
    /**
     * Holds the battery bounds, level and paint. layoutPages sets the bounds, and updateProgress
     * sets the level and colour.
     */
    private val progressDrawable = ProgressDrawable()

    val paragraphs: MutableList<TextParagraph> = mutableListOf()
    /**
     * Title lines from layoutText, drawn as a header on the first text page.
     */
    private val lines = mutableListOf<TextLine>()
    val pages = mutableListOf<TextPage>()

    /** 布局页 */
    fun layoutPages(layout: TextLayout) {
        val textHeight = layout.renderContext.lineHeight
        // The battery slot is 20dp wide against the end margin on the bottom text row. padding
        // centres an 8dp tall box in that row; if dpToPx(8f) is 16, a 48px row gives padding
        // (48-16)/2=16.
        val batteryWidth = ImageLoader.dpToPx(20f)
        val x = layout.width - layout.option.marginEnd - batteryWidth
        val y = layout.height - textHeight - layout.option.marginBottom
        val padding = (textHeight - ImageLoader.dpToPx(8f)) / 2
        progressDrawable.setBounds(
            x.toInt(), (y + padding).toInt(), (x + batteryWidth).toInt(), (y + textHeight - padding).toInt()
        )
        val pageWidth = layout.availableWidth()
        val indentWidth = layout.indentWidth
        val paint = layout.renderContext.primaryPaint
        // Word widths are filled in with the body paint before line breaking, and drawPageAt
        // advances x by these widths.
        paragraphs.forEach { paragraph ->
            paragraph.words.forEach { word ->
                word.width = paint.measureText(word.text).toFloat()
            }
        }
        val textLineList = LineBreaker.layoutLines(paragraphs, indentWidth, pageWidth)
        // The title is laid out apart from the body, and its line count reduces the first text
        // page's available height.
        val titleList = layout.layoutText(title, null)
        lines.clear()
        lines.addAll(titleList)
        val titleLineCount = titleList.size
        val pageList = ArrayList<TextPage>()

        val fontMetrics = paint.fontMetrics
        val lineHeight = abs(fontMetrics.ascent - fontMetrics.descent)
        val initialPageHeight = layout.availableHeight(titleLineCount, true)
        val normalPageHeight = layout.availableHeight(titleLineCount, false)
        var pageHeight = initialPageHeight
        var pageLineList = ArrayList<TextLine>()
        var consumedHeight = 0f
        // Greedy packing: each line costs lineSpaceExtra plus lineHeight. With a cost of 50 and a
        // page height of 480, nine lines use 450. The tenth would reach 500, so it starts a new
        // page and the closed page records 30 of free space.
        textLineList.forEachIndexed { index, line ->
            val lineFullHeight = layout.option.lineSpaceExtra + lineHeight
            val lastLine = index == textLineList.size - 1
            // Paragraph spacing is added only when the page already holds lines, so a page never
            // starts with a gap; drawPageAt skips it for the first line in the same way.
            if (line.firstLine && pageLineList.isNotEmpty()) {
                consumedHeight += layout.option.paragraphSpaceExtra
            }
            // Only the first text page uses the reduced height that leaves room for the title
            // header.
            pageHeight = if (pageList.size == 0) {
                initialPageHeight
            } else {
                normalPageHeight
            }
            val currentHeight = consumedHeight + lineFullHeight
            if (currentHeight <= pageHeight) {
                pageLineList.add(line)
                // The last line closes its page here when it fits, leaving pageLineList empty for
                // the check after the loop.
                if (lastLine) {
                    pageList.add(
                        TextPage(
                            pageList.size,
                            pageLineList,
                            pageLineList[0].indexOfParagraph,
                            pageLineList[0].offsetInParagraph,
                            pageHeight - currentHeight,
                            currentHeight
                        )
                    )
                    pageLineList = ArrayList()
                    consumedHeight = 0f
                } else {
                    consumedHeight = currentHeight
                }
            } else {
                // When a line overflows, the current page is closed with the height used so far,
                // including any paragraph spacing just added. The line then opens the next page at
                // its own height, without spacing.
                pageList.add(
                    TextPage(
                        pageList.size,
                        pageLineList,
                        pageLineList[0].indexOfParagraph,
                        pageLineList[0].offsetInParagraph,
                        pageHeight - consumedHeight,
                        consumedHeight
                    )
                )
                pageLineList = ArrayList()
                pageLineList.add(line)
                consumedHeight = lineFullHeight
            }
        }
        // Reached only when the final line overflowed onto a new page; pageHeight still holds the
        // value from the last iteration.
        if (pageLineList.isNotEmpty()) {
            pageList.add(
                TextPage(
                    pageList.size,
                    pageLineList,
                    pageLineList[0].indexOfParagraph,
                    pageLineList[0].offsetInParagraph,
                    pageHeight - consumedHeight,
                    consumedHeight
                )
            )
        }
        pages.clear()
        // Chapter id 0 or the first flag puts a type 1 marker page in front, which shifts every
        // text page's index in pages by one.
        if (id == 0 || first) {
            pages.add(TextPage(type = 1))
        }
        pages.addAll(pageList)
        // Puts pageIndex back on the page holding the stored position, so relayout after a font
        // change keeps the reader in place.
        updatePageIndex()
        layoutDone = true
    }

    fun loadText(layout: TextLayout) {
        // Removes every ASCII and ideographic space anywhere in the text, not only leading
        // indents.
        var textContent = content.toString().replace("[\\u3000\\u0020]*".toRegex(), "")
        // Blank content is replaced with a fixed notice so there is always at least one paragraph
        // to lay out.
        if (textContent.isBlank()) {
            textContent = "章节内容为空，您可通过呼出阅读菜单，点击右上角的叹号图标打开章节报错页面向我们反馈该问题。"
        }
        textContent = when (layout.option.language) {
            ReaderOption.Language.ZH_CN -> textContent
            ReaderOption.Language.ZH_TW -> ChineseConverter.TRADITIONAL.convert(textContent)
        }
        // The length is taken after conversion, so all text offsets refer to the converted text.
        textLength = textContent.length.toLong()
        paragraphs.clear()
        // Only the paragraphs are replaced here; pages keep the old layout until layoutPages runs
        // again.
        paragraphs.addAll(LineBreaker.splitParagraphs(textContent))
    }

    private fun updatePageIndex() {
        // Scans text pages from the end and picks the first whose start is at or before the stored
        // position. For example, position (3, 10) selects a page starting at (3, 0) over one
        // starting at (3, 40). If no page qualifies, pageIndex is left unchanged.
        for (i in pages.size - 1 downTo 0) {
            val page = pages[i]
            if (page.type != 0) {
                continue
            }
            if (paragraphIndex > page.indexOfParagraph || paragraphIndex == page.indexOfParagraph && offsetInParagraph >= page.offsetOfParagraph) {
                pageIndex = i
                return
            }
        }
    }

    /**
     * Moves the stored position to the start of the current page; on the marker page the previous
     * position is kept.
     */
    fun syncPosition() {
        val page = pages[pageIndex]
        if (page.type != 0) {
            return
        }
        paragraphIndex = page.indexOfParagraph
        offsetInParagraph = page.offsetOfParagraph
    }

    fun pageType(): Int {
        return pages[pageIndex].type
    }

    /**
     * Dispatches on page type; any type other than 0 or 1 draws nothing.
     */
    fun drawPage(background: Bitmap, bitmap: Bitmap, layout: TextLayout) {
        when (pages[pageIndex].type) {
            0 -> drawPageAt(background, bitmap, pageIndex, layout)
            1 -> callback?.onPageDraw(bitmap, layout)
        }
    }

    fun drawPageAt(src: Bitmap, canvas: Bitmap, pageIndex: Int, delegate: TextLayout) {
        if (pageIndex >= pages.size) {
            updatePageIndex()
        }
        this.canvas.setBitmap(canvas)
        // The background is copied first, and all text and the gauge are drawn over it.
        this.canvas.drawBitmap(src, 0f, 0f, null)
        val dx = delegate.option.marginStart.toFloat()
        val dy = delegate.option.marginTop.toFloat()
        val page = pages[pageIndex]
        // 绘制章节标题
        delegate.drawText(this.canvas, title, dx, dy)
        // 初始绘制游标
        var paintY = delegate.renderContext.lineHeight + delegate.option.marginTop + dy
        // 第一页绘制标题的各行
        if (page.indexOfPage == 0) {
            // indexOfPage counts only text pages, so this matches the first text page even when a
            // marker page sits at pages index 0.
            var noticeY = paintY + delegate.option.headerMarginTop
            val fm = delegate.renderContext.indentPaint.fontMetrics
            val headerTextHeight = abs(fm.ascent - fm.descent)
            lines.forEach { line ->
                var paintX = dx
                if (line.firstLine) {
                    paintX += 0f
                }
                // Each header line's baseline is its top plus the paint's ascent, and lines are
                // spaced by the indent paint's text height.
                val baseLine = noticeY + abs(delegate.renderContext.indentPaint.ascent())
                line.words.forEach {
                    this.canvas.drawText(it.text, paintX, baseLine, delegate.renderContext.indentPaint)
                    paintX += it.width
                }
                noticeY += headerTextHeight
            }
            paintY = noticeY + delegate.option.headerMarginBottom
        }
        val fontMetrics = delegate.renderContext.primaryPaint.fontMetrics
        val textHeight = abs(fontMetrics.ascent - fontMetrics.descent)
        // 绘制 正文的内容
        page.lines.forEachIndexed { i, line ->
            if (line.firstLine && i != 0) {
                paintY += delegate.option.paragraphSpaceExtra
            }
            paintY += delegate.option.lineSpaceExtra
            delegate.renderContext.drawLine(
                this.canvas, line, delegate.availableWidth(), delegate.indentWidth, dx, paintY
            )
            paintY += textHeight
        }
        // The clock sits on the bottom text row, the same row as the battery box set up in
        // layoutPages.
        val hh = delegate.height - delegate.option.marginBottom - delegate.renderContext.lineHeight
        delegate.drawText(
            this.canvas,
            ToastUtils.formatDatetime(System.currentTimeMillis(), "HH:mm"),
            dx,
            hh
        )
        this.canvas.save()

        // 1. 画电池外框
        val drawBounds = progressDrawable.bounds
        // With 40x16px bounds, h/4 is 4. The frame is 36x16, and the 4px wide head spans from 4 to
        // 12px below the top, the middle half.
        val h = drawBounds.height()
        val r = progressDrawable.rect
        r.set(
            drawBounds.left.toFloat(), drawBounds.top.toFloat(), (drawBounds.right - h / 4).toFloat(), drawBounds.bottom.toFloat()
        )
        progressDrawable.paint.style = Paint.Style.STROKE
        this.canvas.drawRoundRect(progressDrawable.rect, 2f, 2f, progressDrawable.paint)

        // 2. 画电池头：紧贴外框右侧
        val left = r.right
        val top = r.top
        val batteryWidth = h / 4f
        val batteryHeight = h * 3 / 4f
        r.set(left, top + batteryWidth, left + batteryWidth, top + batteryHeight)
        progressDrawable.paint.style = Paint.Style.FILL
        this.canvas.drawRoundRect(progressDrawable.rect, 2f, 2f, progressDrawable.paint)

        // 3. 按进度画电量
        val contentWidth = drawBounds.width() - h / 4
        val innerPadding = Resources.getSystem().displayMetrics.density
        // Filling is inset by one density unit. At density 2 with contentWidth 36 and 50%
        // progress, the fill is (36-2)*50/100 = 17px wide, with 2px insets at the top and bottom.
        val fillWidth = (contentWidth - innerPadding) * progressDrawable.progress / 100f
        r.set(
            drawBounds.left.toFloat() + innerPadding,
            drawBounds.top.toFloat() + innerPadding,
            drawBounds.left.toFloat() + innerPadding + fillWidth,
            drawBounds.bottom.toFloat() - innerPadding
        )
        progressDrawable.paint.style = Paint.Style.FILL_AND_STROKE
        this.canvas.drawRoundRect(progressDrawable.rect, 2f, 0f, progressDrawable.paint)

        this.canvas.restore()
    }

    /**
     * -1 means the end of the chapter. The position snaps to the start of the last text page that
     * begins at or before the offset.
     */
    fun seekTo(offsetInText: Long) {
        // Example: with paragraphs starting at 0, 120 and 300, offset 150 gives paragraph index 1
        // and offsetInParagraph 30.
        var offset = if (offsetInText == -1L) {
            textLength
        } else {
            offsetInText
        }
        for (i in paragraphs.size - 1 downTo 0) {
            if (paragraphs[i].offsetInText <= offset) {
                paragraphIndex = paragraphs[i].indexOfParagraph
                offsetInParagraph = (offset - paragraphs[i].offsetInText).toInt()
                break
            }
        }
        // Snapping overwrites the position with the page start, so a later chapterPosition returns
        // that start rather than the requested offset.
        for (i in pages.size - 1 downTo 0) {
            val page = pages[i]
            if (page.type != 0) {
                continue
            }
            if (page.indexOfParagraph < paragraphIndex || page.indexOfParagraph == paragraphIndex && page.offsetOfParagraph <= offsetInParagraph) {
                pageIndex = i
                paragraphIndex = page.indexOfParagraph
                offsetInParagraph = page.offsetOfParagraph
                return
            }
        }
    }

    /**
     * progress is treated as a percentage, 0 to 100, in the fill width; the gauge colour follows
     * the theme's text colour.
     */
    fun updateProgress(progress: Int, layout: TextLayout) {
        progressDrawable.progress = progress.toFloat()
        progressDrawable.paint.color = layout.option.theme.textColor
        progressDrawable.invalidateSelf()
    }

    val pageCount: Int
        get() = pages.size

    /**
     * The reading position as an offset in the chapter text: the start of the current paragraph
     * plus the offset inside it.
     */
    fun chapterPosition(): Long {
        // Returns 0 when paragraphIndex has no paragraph, for example before loadText has run.
        val paragraph = paragraphs.getOrNull(paragraphIndex) ?: return 0L
        return paragraph.offsetInText + offsetInParagraph
    }

    fun goToPage(index: Int) {
        // An out-of-range index is ignored, leaving both the page and the position as they were.
        if (index >= 0 && index < pages.size) {
            pageIndex = index
            syncPosition()
        }
    }

    fun hasNextPage(): Boolean {
        return pages.size - 1 > pageIndex
    }

    fun hasPreviousPage(): Boolean {
        return pageIndex > 0
    }
}
