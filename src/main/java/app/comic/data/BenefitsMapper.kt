/*
 * Turns the server's welfare response into the app's Benefits model: both task lists are copied
 * field by field into their own item types, and the optional banner becomes a link banner.
 */
package app.comic.data

import app.model.Benefits
import app.model.BenefitsList
import app.model.BenefitsList2
import app.model.LinkBannerWelfare
import com.norleren.comic.remote.model.BenefitsModel
import io.reactivex.functions.Function

object BenefitsMapper : Function<BenefitsModel, app.model.Benefits> {
    override fun apply(welfare: BenefitsModel): app.model.Benefits {
        val benefitsList = welfare.welfareList.map { 
            BenefitsList(
                it.id,
                it.unit,
                it.rewardValue,
                it.statusCode,
                it.taskName,
                it.desc,
                it.icon,
                it.max,
                it.progress,
                it.progressUnit,
                it.actionName,
                it.action
            )
        }
        // Items in the second list carry no max, progress or progress unit, so those values are
        // dropped here.
        val benefitsList2 = welfare.welfareList2.map { 
            BenefitsList2(
                it.id,
                it.unit,
                it.rewardValue,
                it.statusCode,
                it.taskName,
                it.desc,
                it.icon,
                it.actionName,
                it.action
            )
        }
        // A response with no banner gives a null banner, not an empty one.
        val banner = welfare.banner?.let { 
            LinkBannerWelfare(it.url, it.image)
        }
        // Both lists are returned as new mutable lists.
        return app.model.Benefits(benefitsList.toMutableList(), benefitsList2.toMutableList(), banner)
    }
}
