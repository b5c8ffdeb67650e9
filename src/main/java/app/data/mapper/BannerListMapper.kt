/*
 * Rx map step that turns a list of BannerModel into BannerItem objects, copying id, type, url,
 * cover and desc across and keeping list order.
 */
package app.data.mapper

import app.layout.BannerItem
import com.norleren.comic.remote.model.BannerModel
import io.reactivex.functions.Function

object BannerListMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val list = t as List<BannerModel>
        return list.map { banner ->
            BannerItem(
                id = banner.id,
                type = banner.type,
                url = banner.url,
                cover = banner.cover,
                desc = banner.desc
            )
        }
    }
}
