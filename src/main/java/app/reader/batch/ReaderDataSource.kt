package app.reader.batch

import app.model.User
import app.novel.chapter.ChapterSubscribeInfo
import app.presenter.PresenterContract
import app.tag.BookRepo
import app.tag.UserRepo

/**
 * Tied to one book and one chapter, with one holder for the user and one for chapter subscribe
 * info.
 */
class ReaderDataSource(
    private val bookId: Int,
    private val chapterId: Int,
    private val userRepo: UserRepo,
    private val bookRepo: BookRepo
) : PresenterContract {
  private val userSubject = i.b.i.a_2<User>()
  private val chapterSubscribeSubject = i.b.i.a_2<ChapterSubscribeInfo>()

  private val disposables = i.b.b.b_2()
}
