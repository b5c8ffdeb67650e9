package app.readlog.view

import app.util.ToastUtils
import io.reactivex.functions.Function

internal object ToErrorState : Function<Throwable, PageState> {
    override fun apply(it: Throwable): PageState {
        // Any Throwable becomes an Error state carrying toApiError's code and desc.
        return PageState.Error(ToastUtils.toApiError(it).code, ToastUtils.toApiError(it).desc)
    }
}
