/*
 * Wraps a login Single so that the session goes through save steps before and after its body is
 * unwrapped, and is then converted into a User.
 */
package app.comic.data

import app.data.DataRepository
import app.comic.core.data.mapper.UserMapper
import app.layout.LoginSession
import app.model.User
import app.tag.AuthRepository
import io.reactivex.Single

class LoginRepository(val factory: DataRepository) : AuthRepository {

    fun loginUser(login: Single<LoginSession>): Single<User> {
        // UserInfoSaver sees the unwrapped body, and the resolver composed last handles errors
        // from every earlier step.
        return login.doOnSuccess(RecordSaveConsumer<Any>(this))
                .map(ResultBodyMapper.instance)
                .doOnSuccess(UserInfoSaver(this))
                .map(ValueMapper(UserEntityConverter(UserMapper.instance) as Function1<Any?, Any?>)).cast(User::class.java)
                .compose(factory.remoteSource.singleErrorResolver())
    }

}
