/*
 * Builds HomeData from a BoutiqueModel. Each advertising entry is copied positionally into
 * Advertising(title, describe, cover, url), and each recommend passes through ToastUtils.toEntity;
 * both lists keep their source order.
 */
package app.data.mapper

import app.util.ToastUtils
import app.layout.Advertising
import app.layout.HomeData
import com.norleren.comic.remote.model.BoutiqueModel
import io.reactivex.functions.Function

object BoutiqueMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val dto = t as BoutiqueModel
        return HomeData(
            advertising = dto.advertising.map { Advertising(it.title, it.describe, it.cover, it.url) },
            recommends = dto.recommends.map { ToastUtils.toEntity(it) }
        )
    }
}
