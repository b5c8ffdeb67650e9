package app.job

import app.comic.data.ReadingRepository
import io.reactivex.functions.Consumer

/**
 * First step of saving a bookshelf sync: the server now knows the books deleted from the shelf, so
 * they stop counting as favorites in the cache.
 */
internal class JobSaver(private val repository: ReadingRepository) : Consumer<List<Any>> {
    override fun accept(books: List<Any>) {
        repository.factory.cache.clearFavorites()
    }
}
