package app.comic.data

import app.data.DataRepository
import app.data.mapper.ErrorHandlingTransformer
import app.data.mapper.UserMapper
import app.layout.UserInfo
import com.norleren.comic.remote.api.ApiService
import com.norleren.comic.remote.model.RewardDetailModel
import com.norleren.comic.remote.model.UserModel
import app.model.RewardDetail
import app.model.IndexPair
import app.model.User
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class UserRepository(val factory: DataRepository) : app.tag.UserRepository {

  fun sendVerifyCode(phone: String): Completable {
    return factory.remote.provider.getApiService().sendPhoneVerifyCode(
        phone
    ).compose<Any>(ErrorHandlingTransformer).ignoreElement()
  }

  override fun getCurrentUser(): User? {
    // Null when no user is cached; otherwise the cached fields are copied into a User.
    return factory.cache.getCurrentUser()?.run {
      User(
          userId, name, avatar, mobile, level, coins, credits, followers, vip, experience, status
      )
    }
  }

  override fun getUserId(): Int {
    val user = getCurrentUser()
    // 0 when no user is cached.
    return user?.userId ?: 0
  }

  override fun isLoggedIn(): Boolean {
    // Only a non-blank access token counts; the cached user is not checked.
    return factory.cache.getAccessToken().isNotBlank()
  }

  fun refreshUser(): Single<IndexPair> {
    // BalanceSaver runs on the observe scheduler before the result becomes an IndexPair.
    return factory.remote.loadSurplus().observeOn(
        factory.remoteSource.observeScheduler
    ).doOnSuccess(BalanceSaver(this)).map(TwoFieldMapper)
  }

  override fun observeUser(): Observable<User> {
    return factory.cache.observeCurrentUser().map(ChapterToEntityMapper)
  }

  // The screens and jobs also reach the user under these names.
  fun getLoginUserId(): Int = getUserId()

  fun currentUserId(): Int = getUserId()

  val currentUser: User?
    @JvmName("currentUserValue") get() = getCurrentUser()

  fun getUser(): Observable<User> = observeUser()

  fun remoteClient(): ApiService = factory.remote.provider.getApiService()

  /**
   * The comic reader's check before a paid chapter, a download or the bought-chapter lookup: a signed-in
   * user (its callers answer a no with the sign-in prompt). Whether a paid chapter then opens without
   * buying (an active member of type 9, or a chapter bought) ChapterReadPresenter decides.
   */
  fun isVip(): Boolean {
    return isLoggedIn()
  }

  /**
   * The rewards the user gave to books, limit at a time from offset (v1/user.reward).
   */
  fun getRewardLog(offset: Int, limit: Int): Single<List<RewardDetail>> {
    return remoteClient().getRewardLog(offset, limit)
        .compose<List<RewardDetailModel>>(ErrorHandlingTransformer)
        .map(RewardDetailListMapper)
        .compose(factory.remote.singleSchedulers())
        .compose(factory.remoteSource.singleErrorResolver())
  }

  /**
   * Fetches the signed-in user again (v1/user.info) and keeps it.
   */
  fun fetchUser(): Observable<User> {
    return remoteClient().getUserInfo()
        .compose<UserModel>(ErrorHandlingTransformer)
        .map(UserMapper)
        .map { it as UserInfo }
        .doOnSuccess(ChapterDetailSaver(this))
        .map(ChapterToEntityMapper)
        .compose(factory.remoteSource.singleErrorResolver())
        .toObservable()
  }
}
