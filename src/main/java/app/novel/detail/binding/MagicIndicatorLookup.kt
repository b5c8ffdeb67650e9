/*
 * Fetches the activity's tab MagicIndicator by id on every call, which only works after the
 * activity's layout has been set.
 */
package app.novel.detail.binding

import com.norleren.comic.app.component.bookdetail.novel.detail.NovelDetailActivity
import com.dalnetec.i18n.app.R
import net.lucode.hackware.magicindicator.MagicIndicator

internal class MagicIndicatorLookup(private val activity: NovelDetailActivity) : () -> MagicIndicator {
    override fun invoke(): MagicIndicator =
        activity.findViewById<MagicIndicator>(R.id.magic_indicator_tab)
}
