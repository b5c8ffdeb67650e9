/*
 * Converts the check-in calendar response into WelfareSign: each day's entry becomes a
 * WelfareSignList with day, premium, status, icon and final premium, and the background and
 * premium values are passed alongside.
 */
package app.comic.data

import app.model.WelfareSign
import app.model.WelfareSignList
import com.norleren.comic.remote.model.WelfareSignModel
import io.reactivex.functions.Function

object WelfareSignMapper : Function<WelfareSignModel, app.model.WelfareSign> {
    override fun apply(signInfo: WelfareSignModel): app.model.WelfareSign {
        val caDaySign = signInfo.welfareSignList.map { 
            WelfareSignList(it.signedDay, it.premium, it.status, it.iconUrl, it.finalpremium)
        }
        return app.model.WelfareSign(caDaySign.toMutableList(), signInfo.bgCover, signInfo.todayPremium, signInfo.morePremium, signInfo.premium, signInfo.todayPremium)
    }
}
