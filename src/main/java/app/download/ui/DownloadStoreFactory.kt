/*
 * Creates a LoadingDialog with the fragment's context; requireContext throws if the fragment is
 * not attached.
 */
package app.download.ui

import app.dialog.LoadingDialog

class DownloadStoreFactory(private val fragment: DownloadManagerFragment) : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog(fragment.requireContext())
    }

}
