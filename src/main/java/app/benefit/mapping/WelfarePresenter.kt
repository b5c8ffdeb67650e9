/*
 * Holds the welfare screen's RxJava state. Repository results are pushed into Behavior and Publish
 * subjects that the view layer observes, and all subscriptions go into one CompositeDisposable.
 * load starts the sign and benefits fetch, the lottery recommendation fetch and the pipeline that
 * requests benefits for ids pushed into requestBenefitsSubject. listSign zips the sign list with
 * the benefits list so lotteryComponentSubject receives one success or error resource once both
 * finish.
 */
package app.benefit.mapping

import app.reader.util.ComponentResource
import app.model.Benefits
import app.model.Recommend
import app.model.User
import app.model.WelfareSign
import app.dialog.recommend.DialogRecommend
import app.presenter.PresenterContract
import app.state.Resource
import app.tag.BenefitsRepository
import app.tag.SearchRepository
import app.tag.UserDataRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class WelfarePresenter(
  private val repository: BenefitsRepository,
  val userRepository: UserDataRepository,
  private val searchRepository: SearchRepository
): PresenterContract {

  /**
   * Every subscription made here is added to this container, so disposing it stops all of them at
   * once.
   */
  val disposables = CompositeDisposable()

  // inner data stream
  @JvmField val userSubject = BehaviorSubject.create<User>()
  @JvmField val welfareSignSubject = BehaviorSubject.create<WelfareSign>()
  @JvmField val benefitsSubject = BehaviorSubject.create<Benefits>()
  @JvmField val lotteryComponentSubject = BehaviorSubject.create<ComponentResource<Boolean>>()
  /**
   * Publish subjects deliver only values emitted after subscription, so load must run before ids
   * are pushed here.
   */
  @JvmField val requestBenefitsSubject = PublishSubject.create<Int>()
  @JvmField val refreshSubject = PublishSubject.create<Int>()

  @JvmField val dialogRecommendSubject = BehaviorSubject.create<Resource<DialogRecommend>>()
  @JvmField val componentCountSubject = PublishSubject.create<ComponentResource<Int>>()
  @JvmField val requestResultSubject = PublishSubject.create<ComponentResource<Int>>()

  @JvmField val recommendSubject = BehaviorSubject.create<Recommend>()

  fun load() {
    listSign()
    // Requests 3 recommendations of type lottery_comic and republishes the result through
    // recommendSubject.
    searchRepository.loadRecommend(3,type = "lottery_comic")
      .subscribe(recommendSubject::onNext)
      .addTo(disposables)
    // switchMapSingle drops a pending request when a newer id arrives, so only the latest id's
    // result reaches the consumer.
    requestBenefitsSubject
      .switchMapSingle(RequestBenefitsMapper(this))
      .subscribe(ChannelUpdateConsumer<Any>(this))
      .addTo(disposables)
    // refresh(0) does nothing, since only a null or non-zero argument subscribes to
    // refreshSubject.
    refresh(0)
  }

  fun listSign(){
    // The sign list is published before zip combines, and BenefitsConsumer publishes the benefits.
    // Both subjects therefore update even though TrueBiPredicate discards the values, and a
    // failure in either source becomes an error resource.
    Single.zip(repository.listSign().doOnSuccess { welfareSignSubject.onNext(it) }, listBenefits(), TrueBiPredicate)
        .onErrorReturn(SignErrorMapper)
        .doOnSuccess { lotteryComponentSubject.onNext(it) }
        .subscribe()
        .addTo(disposables)
  }

  fun listBenefits(): Single<Benefits> {
    return repository.listBenefits().doOnSuccess(BenefitsConsumer(this))
  }

  /**
   * The result is not published to any subject.
   */
  fun finishBenefits2(benefitsId:Int){
    repository.finishBenefits(benefitsId)
        .subscribe()
        .addTo(disposables)
  }

  /**
   * Reloads the benefits (daily tasks and banner), as a recharge broadcast asks.
   */
  override fun refresh() {
    loadBenefits()
  }

  fun refresh(integer: Int? = 0) {
    // Each qualifying call adds another subscription. For example, refresh(1) twice makes every
    // refreshSubject emission run BenefitFinishMapper twice.
    if (integer == null || integer != 0) {
      refreshSubject.switchMapSingle(BenefitFinishMapper(this))
        .subscribe(ChannelEventConsumer<Any>(this))
        .addTo(disposables)
    }
  }

  /**
   * Returns the repository's user id, not a count.
   */
  fun getUserCount(): Int {
    return userRepository.getUserId()
  }

  fun getCurrentUser(): User? {
    return userRepository.getCurrentUser()
  }

  /**
   * Fetches the user again; the check-in state is bound from the answer.
   */
  fun refreshUser() {
    (userRepository as app.comic.data.UserRepository).fetchUser()
      .subscribe(userSubject::onNext, Throwable::printStackTrace)
      .addTo(disposables)
  }

  fun loadBenefits() {
      listBenefits()
          .subscribe(BooleanEventConsumer<Any>(this))
          .addTo(disposables)
  }

  companion object {

    /**
     * Exposes the private repository to mappers such as RequestBenefitsMapper.
     */
    fun getRepository(presenter: WelfarePresenter): BenefitsRepository {
      return presenter.repository
    }

    fun getLotteryComponentSubject(presenter: WelfarePresenter) = presenter.lotteryComponentSubject
  }
}
