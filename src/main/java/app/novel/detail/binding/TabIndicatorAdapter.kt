/*
 * Supplies the tab strip's title views and line indicator, with the tab count and titles both read
 * from the activity each time they are needed. Each title view gets a click handler holding this
 * adapter and that tab's index.
 */
package app.novel.detail.binding

import android.content.Context
import android.graphics.Color
import app.util.ImageLoader
import app.widget.ColorTabTextView
import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/** Tab indicator + indexed tab title views. */
internal class TabIndicatorAdapter(
    @JvmField val activity: NovelDetailActivity
) : CommonNavigatorAdapter() {

    /**
     * Counts tabs from the activity's current titles, so the strip follows that list.
     */
    override fun getCount(): Int = NovelDetailActivity.peekTabTitles(activity).size

    override fun getTitleView(
        context: Context,
        index: Int
    ): IPagerTitleView {
        val simplePagerTitleView = ColorTabTextView(context)
        simplePagerTitleView.normalColor = Color.parseColor("#8C8C8C")
        simplePagerTitleView.selectedColor = Color.parseColor("#FF83B5")

        // Titles are read again here, so index must stay below the count getCount last reported
        // from the same titles.
        val titles = NovelDetailActivity.peekTabTitles(activity)

        simplePagerTitleView.text = titles[index]
        simplePagerTitleView.setTextSizes(18, 16)
        simplePagerTitleView.setOnClickListener(NovelIndexClick(this, index))

        return simplePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val indicatorWidth = ImageLoader.dpToPx(26)
        val indicatorHeight = ImageLoader.dpToPx(context, 3.0).toFloat()

        indicator.lineWidth = ImageLoader.dpToPx(context, 24.0).toFloat()
        indicator.lineHeight = indicatorHeight
        // The radius uses a 26-dp width and the 3-dp height: if both conversions returned the dp
        // values unchanged, (26 − 3 × 2) / 2 = 10.
        indicator.roundRadius = (indicatorWidth - indicatorHeight * 2) / 2
        indicator.mode = 2

        indicator.yOffset = ImageLoader.dpToPx(context, 0.0).toFloat()
        indicator.setColors(Color.parseColor("#FF72A9"))

        return indicator
    }
}
