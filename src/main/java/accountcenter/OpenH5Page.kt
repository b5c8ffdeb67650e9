/*
 * Opens the comic list web page for the current user, using the owner's presenter context.
 */
package accountcenter

import com.norleren.comic.app.component.web.ActWebActivity
import config.AppConfig

internal class OpenH5Page(private val owner: NovelConsumer) : () -> Unit {
    override fun invoke() {
        // The URL is the base H5 address followed by the comic list path; with no current user the
        // id passed is the text "null".
        ActWebActivity.WebActivityLauncher.openUserUrl(owner.presenter.requireContext(), "${AppConfig.baseH5Url()}${AppConfig.comicListPath}",
            owner.presenter.currentUser?.id.toString())
    }
}
