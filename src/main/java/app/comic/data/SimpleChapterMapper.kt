package app.comic.data

import app.novel.chapter.NovelChapter
import com.norleren.comic.remote.model.SimpleChapterModel

/**
 * A catalogue entry of a novel as the reader's chapter list holds it.
 */
fun SimpleChapterModel.toDomain(bookId: Int): NovelChapter =
    NovelChapter(id, bookId, title, vip, 0, 0, 0, 0, price)
