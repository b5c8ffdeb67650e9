/*
 * Builds a UserBadge from the four badge parts of a UserBadgeModel.
 */
package app.data.mapper

import app.layout.UserBadge
import app.util.ToastUtils
import com.norleren.comic.remote.model.UserBadgeModel
import io.reactivex.functions.Function

object UserBadgeMapper : Function<UserBadgeModel, UserBadge> {

    override fun apply(model: UserBadgeModel): UserBadge {
        // Each part is converted through ToastUtils.toEntity only when present; a null part stays
        // null.
        return UserBadge(
                pay = model.pay?.let { ToastUtils.toEntity(it) },
                feedback = model.feedback?.let { ToastUtils.toEntity(it) },
                taskDaily = model.taskDaily?.let { ToastUtils.toEntity(it) },
                message = model.message?.let { ToastUtils.toEntity(it) }
        )
    }
}
