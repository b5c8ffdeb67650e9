/*
 * Converts each remote navigation model into an AppLink, keeping list order and length. app_param
 * becomes the link id, and title, url, icon and appLink are assigned across unchanged.
 */
package app.data.mapper

import app.layout.AppLink
import com.norleren.comic.remote.model.NavigationModel
import io.reactivex.functions.Function

object NavigationMapper : Function<List<NavigationModel>, List<AppLink>> {
    override fun apply(t: List<NavigationModel>): List<AppLink> {
        return t.map {
            AppLink(
                id = it.app_param,
                title = it.title,
                url = it.url,
                icon = it.icon,
                appLink = it.appLink
            )
        }
    }

}
