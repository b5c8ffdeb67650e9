package reader.presenter

import app.novel.chapter.ChapterDetail
import io.reactivex.functions.Consumer

/**
 * The loaded chapter becomes the presenter's current chapter, whose links give the previous and
 * next chapter.
 */
class CurrentChapterConsumer(private val presenter: NovelReaderPresenter) : Consumer<ChapterDetail> {
    override fun accept(chapter: ChapterDetail) {
        presenter.currentChapter = chapter
    }
}
