package app.comic.data

import app.data.mapper.ChapterDecryptMapper
import app.data.mapper.ChapterMapper
import app.layout.ChapterContent
import app.model.BookSummary2
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Downloads one comic chapter: fetches it (v1/chapter.info), decodes its page addresses, keeps it
 * with the book's chapters and queues its download row (0) for the engine, which marks it complete
 * (3) when the last page is saved; a failure marks it paused (2).
 */
class ChapterLoader(private val source: ChapterRemoteSource, private val bookId: Int, private val chapterId: Int) : SingleOnSubscribe<BookSummary2> {
    override fun subscribe(emitter: SingleEmitter<BookSummary2>) {
        try {
            val model = source.factory.remote.provider.getApiService().getChapterInfo(bookId, chapterId).blockingGet()
            val chapter = ChapterMapper.apply(ChapterDecryptMapper(bookId, chapterId).apply(model)) as ChapterContent
            DownloadSaveAction(source, bookId).accept(listOf(chapter))
            emitter.onSuccess(UserListMapper.apply(listOf(chapter)).first())
        } catch (e: Exception) {
            source.updateChapterState(bookId, chapterId)
            emitter.tryOnError(e)
        }
    }
}
