/*
 * Publishes pages loaded directly, or for a member or unlocked chapter, to chapterList for
 * saveHistory's lookups.
 */
package app.reader.chapter

import comic.image.PageImage

import io.reactivex.functions.Consumer

class ChapterListConsumerB(
    private val presenter: ChapterReadPresenter,
    fromPreload: Boolean,
    autoSubscribe: Boolean,
) : Consumer<List<PageImage>> {
    override fun accept(imageList: List<PageImage>) {
        presenter.chapterList.subject.onNext(imageList)
    }
}
