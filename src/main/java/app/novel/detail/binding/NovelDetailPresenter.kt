/*
 * Holds the observable state of a novel detail screen for one book. Its BehaviorSubjects replay
 * the latest book, comment list, recommendations, reading history and user to each new subscriber,
 * and a CompositeDisposable collects subscriptions. The repositories are only stored here, and
 * nothing in this class calls them.
 */
package app.novel.detail.binding

import app.model.Book
import app.model.BookGroup
import app.model.ReadingHistory
import app.model.User
import app.presenter.PresenterContract
import app.tag.BookRepo
import app.tag.CommentRepo
import app.tag.SearchRepo
import app.tag.UserRepo
import com.norleren.comic.cache.model.CommentList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class NovelDetailPresenter(
    val bookId: Int,
    val bookRepo: BookRepo,
    val userRepo: UserRepo,
    val commentRepo: CommentRepo,
    val searchRepo: SearchRepo
) : PresenterContract {
    @JvmField var loaded = false

    @JvmField val bookSubject = BehaviorSubject.create<Book>()
    @JvmField val commentsSubject = BehaviorSubject.create<CommentList>()
    @JvmField val recommendSubject = BehaviorSubject.create<BookGroup>()
    @JvmField val bookAndExtSubject = BehaviorSubject.create<ReadingHistory>()
    @JvmField val userSubject = BehaviorSubject.create<User>()
    /**
     * Unlike the subjects above, this one does not replay, so late subscribers miss keywords
     * emitted before they subscribed.
     */
    val searchKeywordSubject = PublishSubject.create<String>()
    val disposables = CompositeDisposable()
}
