package app.comic.data

import app.data.DataRepository
import app.data.mapper.ErrorHandlingTransformer
import app.model.IndexPair
import app.model.User
import app.tag.TagP
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class UserRepository(val factory: DataRepository) : TagP {

  fun sendVerifyCode(phone: String): Completable {
    return factory.remote.provider.apiService.sendPhoneVerifyCode(
        phone
    ).compose(ErrorHandlingTransformer).ignoreElement()
  }

  fun getCurrentUser(): User? {
    // Null when no user is cached; otherwise the cached fields are copied into a User.
    return factory.cache.getCurrentUser()?.run {
      User(
          userId, name, avatar, mobile, level, coins, credits, followers, vip, experience, status
      )
    }
  }

  fun getUserId(): Int {
    val user = getCurrentUser()
    // 0 when no user is cached.
    return user?.userId ?: 0
  }

  fun isLoggedIn(): Boolean {
    // Only a non-blank access token counts; the cached user is not checked.
    return factory.cache.getAccessToken().isNotBlank()
  }

  fun refreshUser(): Single<IndexPair> {
    // ChapterSaver2 runs on the observe scheduler before the result becomes an IndexPair.
    return factory.remote.loadSurplus().observeOn(
        factory.remoteSource.observeScheduler
    ).doOnSuccess(ChapterSaver2(this)).map(TwoFieldMapper)
  }

  fun observeUser(): Observable<User> {
    return factory.cache.observeCurrentUser().map(ChapterToEntityMapper)
  }


}
