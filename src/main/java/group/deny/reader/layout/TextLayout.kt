/*
 * Measures and lays out reader text and computes the usable page area from the options and the
 * RenderContext paints. Creating it registers it as an option observer and applies the options, so
 * paint sizes and colors follow each change. The caller sets width and height, which feed
 * availableWidth and availableHeight.
 */
package group.deny.reader.layout

import android.graphics.Canvas
import app.reader.option.ReaderOption
import group.deny.reader.model.TextLine
import group.deny.reader.render.RenderContext
import kotlin.math.abs

class TextLayout(
    val renderContext: RenderContext,
    val option: ReaderOption
) : ReaderOption.OptionListener {

    var width = 0f
    var height = 0f
    var indentWidth = 0f

    init {
        option.addObserver(this)
        applyOptions()
    }

    fun layoutText(text: String, widthOffset: Float?): List<TextLine> {
        // The trailing newline gives the text a closing break, since splitParagraphs emits nothing
        // for characters after its last paragraph code.
        val paragraphText = text + '\n'
        val paragraphs = LineBreaker.splitParagraphs(paragraphText)
        val availableWidth = widthOffset ?: availableWidth()
        for (p in paragraphs) {
            for (w in p.words) {
                // Widths come from indentPaint and must be set here, because layoutLines reads
                // them.
                w.width = renderContext.indentPaint.measureText(w.text)
            }
        }
        return LineBreaker.layoutLines(paragraphs, availableWidth = availableWidth)
    }

    override fun onOptionsChanged(
        isPreviousPageEnabled: Boolean,
        isNextPageEnabled: Boolean,
        isFloatingLayerVisible: Boolean
    ) {
        applyOptions()
    }

    fun applyOptions() {
        renderContext.primaryPaint.textSize = option.primaryFontSize.toFloat()
        renderContext.secondaryPaint.textSize = option.secondaryFontSize.toFloat()
        // 1.35 times the primary size, truncated: 20 gives 27.0.
        renderContext.indentPaint.textSize = (option.primaryFontSize * 1.35).toInt().toFloat()
        renderContext.primaryPaint.color = option.getThemeOverlayColor()
        renderContext.secondaryPaint.color = option.theme.hintColor
        renderContext.indentPaint.color = option.getThemeOverlayColor()
        indentWidth = renderContext.primaryPaint.measureText("缩进")
    }

    fun drawText(canvas: Canvas, text: String, offest: Float, height: Float) {
        canvas.drawText(
            text,
            offest,
            height + renderContext.textBaseline(),
            renderContext.secondaryPaint
        )
    }

    /**
     * Subtracts the top margins and padding, the header band when asked for, then the bottom
     * margins and padding; the result is not clamped and can be negative.
     */
    fun availableHeight(lineCount: Int, includeHeader: Boolean): Float {
        var availableHeight = (height
            - option.marginTop
            - renderContext.verticalPadding()
            - option.marginTop
            )
        if (includeHeader) {
            val textHeight = renderContext.indentPaint.fontMetrics.run {
                // Each header line is |ascent - descent| tall: ascent -20 and descent 5 give 25,
                // so 2 lines take 50.
                abs(ascent - descent)
            } * lineCount
            availableHeight = availableHeight - option.headerMarginTop - option.headerMarginBottom - textHeight
        }
        availableHeight = (availableHeight
            - option.marginBottom
            - renderContext.verticalPadding()
            - option.marginBottom
            )
        return availableHeight
    }

    fun availableWidth(): Float {
        return width - option.marginStart - option.marginEnd
    }

}
