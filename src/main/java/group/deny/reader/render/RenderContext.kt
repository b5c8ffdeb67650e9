package group.deny.reader.render

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import group.deny.reader.model.TextLine
import kotlin.math.abs

/**
 * The paints of the novel page: body text, the small status text at the top and bottom of a page,
 * and the enlarged chapter title. TextLayout sets their sizes and colours from the reader options.
 */
class RenderContext {

    /** Body text. */
    val primaryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /** Status rows: the chapter name at the top, the clock at the bottom. */
    val secondaryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /** The chapter title on the first page, drawn larger than the body. */
    val indentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { isFakeBoldText = true }

    /** Height of one status row. */
    val lineHeight: Float
        get() = secondaryPaint.fontMetrics.run { abs(ascent - descent) }

    /** Distance from the top of a status row to its baseline. */
    fun textBaseline(): Float = abs(secondaryPaint.ascent())

    /** The space one status row takes at the top and at the bottom of a page. */
    fun verticalPadding(): Float = lineHeight

    /**
     * Draws one body line with its top at [y]. A paragraph's first line starts after the indent;
     * a line that does not end its paragraph is spread to the full width.
     */
    fun drawLine(canvas: Canvas, line: TextLine, availableWidth: Float, indentWidth: Float, x: Float, y: Float) {
        val baseline = y + abs(primaryPaint.ascent())
        var paintX = if (line.firstLine) x + indentWidth else x
        val lineWidth = if (line.firstLine) availableWidth - indentWidth else availableWidth
        val gap = if (!line.endLine && line.words.size > 1) {
            ((lineWidth - line.width) / (line.words.size - 1)).coerceAtLeast(0f)
        } else {
            0f
        }
        line.words.forEach {
            // The paragraph's closing newline is not drawn.
            canvas.drawText(it.text.trimEnd('\n', '\r'), paintX, baseline, primaryPaint)
            paintX += it.width + gap
        }
    }
}
