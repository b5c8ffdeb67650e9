/*
 * Casts each emitted value to a list of genres and wraps it in a Resource; one shared instance
 * typed Any to Any serves every stream.
 */
package app.genre.list.load

import app.model.Genre
import app.state.Resource
import io.reactivex.functions.Function

class GenreListMapper<T : Any, R : Any> : Function<T, R> {

    override fun apply(t: T): R {
        val tList = t as List<Genre>
        return Resource(tList) as R
    }

    companion object {
        val instance = GenreListMapper<Any, Any>()
    }
}
