package app.data.callback

import app.event.BookMapper
import app.layout.HomeData
import app.model.AdRecommendations
import app.model.Advertising
import io.reactivex.functions.Function

/**
 * Turns a boutique page into what the boutique screen shows: cacheMapper for the cached copy,
 * remoteMapper for the server's answer.
 */
class ResultMapper private constructor() : Function<HomeData, AdRecommendations> {
    override fun apply(data: HomeData): AdRecommendations {
        return AdRecommendations(
            data.advertising.map { Advertising(it.title, it.describe, it.cover, it.url) },
            data.recommends.map { BookMapper.map(it) }
        )
    }

    companion object {
        @JvmField
        val cacheMapper = ResultMapper()

        @JvmField
        val remoteMapper = ResultMapper()
    }
}
