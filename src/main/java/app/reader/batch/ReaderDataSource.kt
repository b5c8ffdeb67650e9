/*
 * Bundles a book and chapter id with user and book repositories, plus subjects that replay the
 * latest user and chapter subscribe info to new subscribers, and a disposables container.
 */
package app.reader.batch

import app.model.User
import app.novel.chapter.ChapterSubscribeInfo
import app.presenter.PresenterContract
import app.tag.BookRepo
import app.tag.UserRepo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class ReaderDataSource(
    val bookId: Int,
    val chapterId: Int,
    val userRepo: UserRepo,
    val bookRepo: BookRepo
) : PresenterContract {
  @JvmField
  val userSubject = BehaviorSubject.create<User>()
  @JvmField
  val chapterSubscribeSubject = BehaviorSubject.create<ChapterSubscribeInfo>()

  val disposables = CompositeDisposable()
}
