/*
 * Maps each genre model to a Genre, copying name, target class id, class type and image URL, in
 * that order.
 */
package app.comic.data

import app.model.Genre
import com.norleren.comic.remote.model.GenreModel
import io.reactivex.functions.Function

object GenreListMapper : Function<List<GenreModel>, List<Genre>> {

  override fun apply(types: List<GenreModel>): List<Genre> {
    return types.map { Genre(it.name, it.targetClassId, it.classType, it.imageUrl) }
  }

}
