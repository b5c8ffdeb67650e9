/*
 * Renders a transparent hole: the paint is set up once at construction with a CLEAR transfer mode,
 * and onDraw uses it for the circle.
 */
package elritix.io.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

class TailorView(context: Context, attrs: AttributeSet?, defStyleAttr:Int):View(context,attrs,defStyleAttr) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,-1)

    constructor(context: Context):this(context,null,-1)

    init {
        paint.color = Color.parseColor("#ffffff")
        // Under CLEAR the paint colour has no effect, because covered pixels are set to fully
        // transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    // Clears a centred circle whose diameter is the view's width
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius comes from width alone, so a 200x100 view clears a circle centred at (100,50)
        // with radius 100, which overflows the top and bottom edges.
        canvas.drawCircle(width.toFloat() * 0.5f, height.toFloat() * 0.5f, width.toFloat() * 0.5f, paint)
    }
}
