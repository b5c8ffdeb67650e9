package app.benefit.mapping

import app.state.Resource
import app.state.ResourceStatus
import b.w.V
import i.b.d.Function

object ErrorResultMapper : Function<Throwable, Resource<Any>> {
    override fun apply(it: Throwable): Resource<Any> {
        // The error resource carries no data, only the desc that V.a gives for the throwable.
        return Resource<Any>(
            ResourceStatus.ERROR,
            null,
            V.a(it).desc
        )
    }
}
