/*
 * Function object that closes its owning DownloadChoiceDialog when invoked.
 */
package app.download.ui

class DismissAction(val owner: DownloadChoiceDialog) : () -> Unit {
    override fun invoke() {
        owner.dismiss()
    }

}
