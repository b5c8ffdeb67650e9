package app.comic.bookdetail.novel.endpage

import b.w.V
import io.reactivex.functions.Function

class ErrorMapper : Function<Throwable, PageState> {
    companion object {
        val instance = ErrorMapper()
    }

    override fun apply(t: Throwable): PageState {
        // Turns any failure into an Error state carrying V.a's code and desc.
        return PageState.Error(V.a(t).code, V.a(t).desc)
    }
}
