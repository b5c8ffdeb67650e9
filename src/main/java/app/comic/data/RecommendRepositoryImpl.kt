package app.comic.data

import app.cache.repository.CacheRepository
import app.data.DataRepository
import app.data.mapper.ComicRepository
import app.model.BookCategory
import app.tag.RecommendRepository
import i.b.r_2

class RecommendRepositoryImpl(private val factory: DataRepository) : RecommendRepository {
    /**
     * The keyword is saved to the cache. The cast throws if factory.cache is not a
     * CacheRepository.
     */
    fun addHistory(keyword: String) {
        println("addHistory-1:$keyword")
        (factory.cache as CacheRepository).saveSearchKeyword(keyword)
    }

    /**
     * The remote group is mapped through RecommendMapper2 into a BookCategory.
     */
    fun loadRecommend(id: Int, page: String): r_2<BookCategory> {
        return (factory.remote as ComicRepository).loadRecommendByType(id, page)
                .c(RecommendMapper2)
    }
}
