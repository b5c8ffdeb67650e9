/*
 * Turns any upstream Throwable into an ERROR Resource with no data and a fixed message, after
 * first pushing a signal onto the repository's errorSubject.
 */
package app.genre.list.load

import app.model.Genre
import app.state.Resource
import app.state.ResourceStatus
import io.reactivex.functions.Function

class ErrorToResourceMapper(val repository: GenreRepository) :
    Function<Throwable, Resource<List<Genre>>> {
    override fun apply(t: Throwable): Resource<List<Genre>> {
        repository.errorSubject.onNext("")
        return Resource(ResourceStatus.ERROR, null, "获取分类失败")
    }
}
