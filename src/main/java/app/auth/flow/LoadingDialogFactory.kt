/*
 * Creates the loading dialog from the fragment's context, so the fragment must be attached.
 */
package app.auth.flow

import app.dialog.LoadingDialog

class LoadingDialogFactory(private val fragment: SignInFragment) : () -> LoadingDialog {
    override fun invoke(): LoadingDialog {
        return LoadingDialog(fragment.requireContext())
    }
}
