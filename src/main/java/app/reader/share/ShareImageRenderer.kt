/*
 * Paints a share card into a caller's bitmap: background, a decoration drawable stretched to fill
 * it, the cover, the book name, two centered lines at four-fifths height and the app name near the
 * bottom. One Canvas and one TextPaint are reused, so calls must not overlap. Positions follow the
 * layout's size and options, not the bitmap's.
 */
package app.reader.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.dalnetec.i18n.app.R
import app.util.ImageLoader
import app.model.Book
import group.deny.reader.layout.TextLayout
import kotlin.math.abs

class ShareImageRenderer(
	private val book: Book,
	color: Int,
	context: Context
) {
	private val paint = TextPaint()
	private val copyright = context.getString(R.string.copyright_reader)
	private val hint = context.getString(R.string.copyright_hint)
	private val mAppName = context.getString(R.string.app_name)

	val mDecorationImage by lazy {
		ContextCompat.getDrawable(
			context, R.drawable.reader_cover_bg_default
		) ?: throw NullPointerException()
	}

	private val canvas = Canvas()

	fun draw(
		background: Bitmap,
		bitmap: Bitmap,
		cover: Bitmap?,
		layout: TextLayout
	) {
		val width = layout.width
		val height = layout.height

		canvas.setBitmap(bitmap)
		canvas.drawBitmap(background, 0f, 0f, null)
		// The drawable paints within bounds matching the target bitmap.
		mDecorationImage.setBounds(0, 0, bitmap.width, bitmap.height)
		mDecorationImage.draw(canvas)

		var top = 0f

		top += layout.option.lineSpaceExtra * 5f

		// cover image
		if (cover != null) {
			canvas.drawBitmap(cover, width / 4, top, null)
		}

		// book name
		paint.set(layout.renderContext.primaryPaint)
		paint.textSize = ImageLoader.spToPx(24f)
		paint.textAlign = Paint.Align.CENTER

		// For a layout width of 900, the title baseline lands 600 plus 42dp below the running top.
		top += width * 2 / 3 + ImageLoader.dpToPx(42f)
		canvas.drawText(book.name, width / 2f, top, paint)

		// copyright info and hint
		paint.isFakeBoldText = false
		paint.textSize = ImageLoader.spToPx(14f)

		// 双行文字间距
		val spacing = -paint.fontMetricsInt.top + paint.fontMetricsInt.bottom

		// 4/5 位置
		top = (height * 4 / 5).toFloat()
		canvas.drawText(copyright, width / 2f, top, paint)
		// The second line sits one font height lower: the metrics top is negative, so negating it
		// and adding bottom gives the full line box.
		canvas.drawText(hint, width / 2f, top + spacing, paint)

		// 底部 app 名称的位置
		top = height - spacing - layout.option.marginBottom - layout.option.marginBottom

		val rc = layout.renderContext
		paint.set(rc.secondaryPaint)
		paint.textAlign = Paint.Align.CENTER
		// Ascent is negative, so adding its magnitude places the text's top, not its baseline, at
		// top.
		val offset = abs(rc.secondaryPaint.ascent())

		canvas.drawText(mAppName, width / 2f, top + offset, paint)

		canvas.setBitmap(null)
	}
}
