/*
 * Opens the download log screen, using the context of the owner's presenter.
 */
package accountcenter

import com.norleren.comic.app.fiery.page.downloadlog.DownLodActivity

internal class OpenDownloadLog(
    private val owner: BookmarkConsumer
) : () -> Unit {
    override fun invoke() {
        // Needs the presenter to be attached, since requireContext throws otherwise.
        DownLodActivity.launch(owner.presenter.requireContext())
    }
}
