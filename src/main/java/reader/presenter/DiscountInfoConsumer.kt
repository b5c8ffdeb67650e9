package reader.presenter

import com.norleren.comic.remote.model.DiscountInfoModel
import app.cache.repository.CacheRepository
import app.model.User
import app.novel.chapter.DiscountInfo
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

class DiscountInfoConsumer(val novelReaderPresenter: NovelReaderPresenter) :
    Consumer<User> {
    /**
     * Runs for each user the presenter passes on (a new sign-in), reloading the subscription and the book.
     */
    override fun accept(bookState: User) {
        novelReaderPresenter.bookState = bookState
        novelReaderPresenter.reloadBook()
        novelReaderPresenter.loadSubscribeInfo()
        novelReaderPresenter.loadBook()
        val presenter = novelReaderPresenter
        val userRepository = presenter.userRepository
        // bookState was set just above, so this is not null.
        val userId = presenter.bookState!!.id
        // The user's discount info is cached as JSON under the user id.
        val preferences = (userRepository.factory.cache() as CacheRepository).provider
        val json = preferences.getString(userId.toString(), "")
        // A missing or blank entry means no discount, so PageStateHandler is never called.
        val model = if (json.isBlank()) null
            else preferences.moshi.adapter(DiscountInfoModel::class.java).fromJson(json)
        val discount = model?.let {
            DiscountInfo(it.discount, it.bought, it.expiry, it.desc, it.expiryTime)
        }
        val flowable = if (discount != null) Flowable.just(discount) else Flowable.empty()
        presenter.disposables.add(flowable
            .doOnNext(PageStateHandler(presenter))
            .subscribe())
    }
}
