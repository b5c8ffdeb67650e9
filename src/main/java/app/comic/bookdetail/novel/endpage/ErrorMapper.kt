package app.comic.bookdetail.novel.endpage

import app.util.ToastUtils
import io.reactivex.functions.Function

class ErrorMapper : Function<Throwable, PageState> {
    companion object {
        val instance = ErrorMapper()
    }

    override fun apply(t: Throwable): PageState {
        // Turns any failure into an Error state carrying toApiError's code and desc.
        return PageState.Error(ToastUtils.toApiError(t).code, ToastUtils.toApiError(t).desc)
    }
}
