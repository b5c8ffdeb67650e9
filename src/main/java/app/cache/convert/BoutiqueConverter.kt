/*
 * Builds home data from a cached boutique, copying each advertising entry into Advertising and
 * mapping recommends through BookConverter, in list order.
 */
package app.cache.convert

import app.layout.Advertising
import app.layout.HomeData
import com.norleren.comic.cache.model.CacheBoutique

object BoutiqueConverter : ResultCallback<CacheBoutique, HomeData> {

    override fun convert(boutique: CacheBoutique) = HomeData(boutique.advertising.map { Advertising(it.title, it.describe, it.cover, it.url) }, boutique.recommends.map(BookConverter::convert))
}
