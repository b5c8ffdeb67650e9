/*
 * Wraps a loaded premium list in a Resource, the success counterpart of ErrorToResourceMapper.
 */
package app.premium

import app.model.PremiumDetail
import app.state.Resource
import io.reactivex.functions.Function

object ListToResourceMapper : Function<List<PremiumDetail>, Resource<List<PremiumDetail>>> {
    override fun apply(t: List<PremiumDetail>): Resource<List<PremiumDetail>> {
        return Resource(t)
    }
}
