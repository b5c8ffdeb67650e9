package app.readlog.view

import b.w.V
import io.reactivex.functions.Function

internal object ToErrorState : Function<Throwable, PageState> {
    override fun apply(it: Throwable): PageState {
        // Any Throwable becomes an Error state carrying V.a's code and desc.
        return PageState.Error(V.a(it).code, V.a(it).desc)
    }
}
