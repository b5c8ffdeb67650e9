/*
 * Turns any failure of a premium-list stream into an ERROR Resource with no data and a fixed
 * message.
 */
package app.premium

import app.model.PremiumDetail
import app.state.Resource
import app.state.ResourceStatus
import io.reactivex.functions.Function

object ErrorToResourceMapper : Function<Throwable, Resource<List<PremiumDetail>>> {
    override fun apply(t: Throwable): Resource<List<PremiumDetail>> {
        return Resource(ResourceStatus.ERROR, null, "获取失败")
    }
}
