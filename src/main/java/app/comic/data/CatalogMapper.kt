package app.comic.data

import com.norleren.comic.remote.model.SimpleBookCatalogModel
import common.util.toDomain
import io.reactivex.functions.Function

class CatalogMapper(val loader: CatalogLoader) : Function<SimpleBookCatalogModel, List<*>> {

  override fun apply(response: SimpleBookCatalogModel): List<*> {
    // Each entry is tagged with the loader's bookId during conversion.
    return response.data.map { it.toDomain(loader.bookId) }
  }

}
