/*
 * Feeds MagicIndicator's CommonNavigator the tab strip of the comment list: one ColorTabTextView
 * per entry of the fragment's tabTitles, and a fixed-width pink line under the selected tab. The
 * count and the titles are both read from holder.tabTitles at call time, so the fragment's list
 * sets both how many tabs there are and what each one says. A click on a tab passes this adapter
 * and the tab's position to SelectPageListener.
 */
package app.comment.list

import android.content.Context
import android.graphics.Color
import app.widget.ColorTabTextView
import app.util.ImageLoader
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class CommentTabTitleAdapter(val holder: CommentListFragment) : CommonNavigatorAdapter() {
    override fun getIndicator(context: Context): IPagerIndicator? {
        var t = LinePagerIndicator(context)
        // cHeight uses the dpToPx overload without a context and serves only to size roundRadius
        // below.
        val cHeight = ImageLoader.dpToPx(32)
        val lineHeight = ImageLoader.dpToPx(context, 3.0).toFloat()
        t.apply {
            lineWidth = ImageLoader.dpToPx(context, 24.0).toFloat()
            this.lineHeight = lineHeight
            // roundRadius is half the height left after two line heights, e.g. cHeight 32 and
            // lineHeight 3 give (32 - 6) / 2 = 13.
            roundRadius = (cHeight - 2 * lineHeight) / 2
            mode = 2
            // Converting 0 dp gives 0 px, so the line gets no vertical offset.
            yOffset = ImageLoader.dpToPx(context, 0.0).toFloat()
            setColors(Color.parseColor("#FF72A9")) }

        return t
    }

    override fun getCount(): Int {
        // The tab count comes from tabTitles, so every position passed to the title lookup below
        // falls within that list.
        return holder.tabTitles.size
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView? {
        return ColorTabTextView(context).apply {
            text = holder.tabTitles[position]
            normalColor = Color.parseColor("#8C8C8C")
            selectedColor = Color.parseColor("#FF83B5")
            textSize = ImageLoader.spToPx(16.0f).toFloat()
            setTextSizes(18, 16)
            setOnClickListener(SelectPageListener(this@CommentTabTitleAdapter, position))
        }
    }

}
