/*
 * Converts a BannerItem list into Banner models, copying id, type, url, cover and desc in input
 * order. Both kinds map the same way, and an empty list gives an empty list.
 */
package unnamed

import io.reactivex.functions.Function
import app.model.Banner
import app.layout.BannerItem

class UiItemMapper(val kind: Int) : Function<List<BannerItem>, List<Banner>> {
    override fun apply(it: List<BannerItem>): List<Banner> {
        when (kind) {
            0 -> return it.map {
                Banner(it.id, it.type, it.url, it.cover, it.desc)
            }
            1 -> return it.map {
                Banner(it.id, it.type, it.url, it.cover, it.desc)
            }
            else -> throw NullPointerException()
        }
    }

    /**
     * primary and secondary are shared instances for kinds 0 and 1, so callers need not construct
     * a mapper.
     */
    companion object {
        @JvmField
        val primary = UiItemMapper(0)
        @JvmField
        val secondary = UiItemMapper(1)
    }
}
