package app.comment.list

import android.content.Context
import android.graphics.Color
import app.widget.ColorTabTextView
import d.l.a.b.e.c.a.ImageLoader
import k.a.a.a.b.a.a.a
import k.a.a.a.b.a.a.c
import k.a.a.a.b.a.a.d

class CommentTabAdapter2(private val holder: CommentListFragment) : a() {
    override fun a(context: Context): c? {
        var t = k.a.a.a.b.a.b.a(context)
        val cHeight = ImageLoader.a(32)
        val lineHeight = ImageLoader.a(context, 3.0).toFloat()
        t.apply {
            lineWidth = ImageLoader.a(context, 24.0).toFloat()
            this.lineHeight = lineHeight
            // roundRadius is half the height left after two line heights, e.g. cHeight 32 and
            // lineHeight 3 give (32 - 6) / 2 = 13.
            roundRadius = (cHeight - 2 * lineHeight) / 2
            mode = 2
            yOffset = ImageLoader.a(context, 0.0).toFloat()
            setColors(Color.parseColor("#FF72A9")) }

        return t
    }

    override fun a(): Int {
        // The tab count comes from tabTitles, so every position passed to the title lookup below
        // falls within that list.
        return holder.tabTitles.size
    }

    override fun a(context: Context, position: Int): d? {
        return ColorTabTextView(context).apply {
            text = holder.tabTitles[position]
            normalColor = Color.parseColor("#8C8C8C")
            selectedColor = Color.parseColor("#FF83B5")
            textSize = ImageLoader.b(16.0f).toFloat()
            setTextSizes(18, 16)
            setOnClickListener(SelectPageListener(this@CommentTabAdapter2, position))
        }
    }

}
