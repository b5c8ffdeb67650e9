/*
 * Loads pages of messages from the remote API and reports results through Rx subjects: queryEvents
 * carries error text, loadStateSubject the EMPTY, COMPLETE or ERROR state, and messagesSubject a
 * list of sections. loadMessages sends each response through a mapper, a filter and consumers.
 * Each of these receives this presenter and pushes into its subjects.
 */
package app.message.list

import app.comic.data.MessageListMapper
import app.comic.data.UserRepository
import app.data.mapper.RemoteDataSource
import app.main.LoadState
import app.presenter.PresenterContract
import app.tag.UserRepositoryContract
import app.text.StringHelper
import app.util.ToastUtils
import com.chad.library.adapter.base.entity.SectionEntity
import com.norleren.comic.remote.model.MessageListModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class MessageListPresenter(
  val repository: UserRepositoryContract
) : PresenterContract {

  val disposables: CompositeDisposable = CompositeDisposable()

  internal val queryEvents: PublishSubject<String> = PublishSubject.create<String>()
  /**
   * A BehaviorSubject hands the latest load state to observers that subscribe later.
   */
  internal val loadStateSubject: BehaviorSubject<LoadState> = BehaviorSubject.create()

  val messagesSubject: BehaviorSubject<List<MessageSection>> = BehaviorSubject.create()

  private val selectedKeys: MutableSet<String> = mutableSetOf()

  fun loadMessages(
    page: Int
  ) {

    val userRepository = repository as UserRepository
    val listMessage: Observable<List<MessageListModel>> =
        (userRepository.factory.remote as RemoteDataSource).provider.getApiService().getListMessage(page, 15, 1).toObservable()

    // Empty pages stop at the filter after publishing EMPTY, so SyncConsumer only receives
    // non-empty lists.
    val disposable = StringHelper.bindRepositoryResult(userRepository.factory, listMessage)
        .map(MessageListMapper)
        .filter(DateChangeFilter(this))
        .subscribe(
            SyncConsumer(this@MessageListPresenter),
            LoadErrorConsumer(this@MessageListPresenter))

    // Kept in the composite so every pending request can be disposed together.
    disposables.add(disposable)

  }

  /**
   * time is in seconds and is scaled to milliseconds before formatting, e.g. 90 becomes 90000.
   */
  fun formatDate(time: Long): String {
    var date: String = ToastUtils.formatDatetime(time * 1000, "yyyy年MM月dd日")

    val today = ToastUtils.formatDatetime(System.currentTimeMillis(), "yyyy年MM月dd日")
    if (date == today) {
      date = today
    }
    return date
  }

  fun getSelectedKeys(): Set<String> {
    // The live set itself is returned, not a copy, so callers see later changes.
    return selectedKeys
  }

  /**
   * A row is either a wrapped item or a header row carrying a title string.
   */
  class MessageSection : SectionEntity<Any> {
    constructor(any: Any) : super(any)
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
  }
}
