/*
 * Rx map step that copies a DownloadCheckModel's payCount, paySum and size into PageEntity. The
 * arguments are positional, so their order must match PageEntity's constructor.
 */
package app.data.mapper

import app.layout.PageEntity
import com.norleren.comic.remote.model.DownloadCheckModel
import io.reactivex.functions.Function

object DownloadCheckMapper : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val dto = t as DownloadCheckModel
        return PageEntity(dto.payCount, dto.paySum, dto.size)
    }
}
