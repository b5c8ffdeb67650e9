package app.benefit.mapping

import app.state.Resource
import app.state.ResourceStatus
import app.util.ToastUtils
import io.reactivex.functions.Function

object ErrorResultMapper : Function<Throwable, Resource<Nothing>> {
    override fun apply(it: Throwable): Resource<Nothing> {
        // The error resource carries no data, only the desc that toApiError gives for the throwable.
        return Resource<Nothing>(
            ResourceStatus.ERROR,
            null,
            ToastUtils.toApiError(it).desc
        )
    }
}
