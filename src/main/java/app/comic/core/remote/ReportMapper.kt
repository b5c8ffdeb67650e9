package app.comic.core.remote

import io.reactivex.functions.Function

/**
 * The server answers a content report with a small map; its "msg" (or "message") is the text
 * shown to the reader.
 */
class ReportMapper : Function<Map<String, String>, String> {
    override fun apply(result: Map<String, String>): String = result["msg"] ?: result["message"] ?: ""

    companion object {
        val instance = ReportMapper()
    }
}
