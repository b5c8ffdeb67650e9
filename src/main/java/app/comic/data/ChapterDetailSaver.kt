/*
 * An RxJava Consumer that passes each UserInfo to saveUser on the owner's factory cache, cast to
 * CacheRepository.
 */
package app.comic.data

import app.cache.repository.CacheRepository
import app.layout.UserInfo
import io.reactivex.functions.Consumer

class ChapterDetailSaver(private val owner: UserRepository):Consumer<UserInfo> {
    override fun accept(t: UserInfo) {
        (owner.factory.cache as CacheRepository).saveUser(t)
    }
}
