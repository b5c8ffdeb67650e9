/*
 * Groups three nullable parts (a result message, a banner, store recommendations) into one value.
 */
package app.dialog.recommend

import app.model.Message2
import app.model.StoreRecommend1 as StoreRecommend

data class DialogRecommend(
    val result: Message2?,
    val banner: DialogRecommendBanner?,
    val recommends: StoreRecommend?
)
