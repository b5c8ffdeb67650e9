/*
 * Turns HomeData into AdRecommendations: each advertising entry is copied field by field, and each
 * recommended BookInfo goes through BookMapper.map.
 */
package app.event

import app.layout.HomeData
import app.model.AdRecommendations

object HomeMapper : Callback<HomeData, AdRecommendations> {
    override fun map(type: HomeData): AdRecommendations {
        return AdRecommendations(
            advertising = type.advertising.map {
                app.model.Advertising(it.title, it.describe, it.cover, it.url)
            },
            recommends = type.recommends.map { BookMapper.map(it) }
        )
    }
}
