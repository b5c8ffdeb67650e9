/*
 * Starts Google sign-in when the stream emits. It first shows the fragment's loading dialog. If an
 * account is already signed in, it revokes that account's access and lets SignInIntentListener
 * launch the sign-in intent. Otherwise it launches the intent directly with request code 5.
 */
package app.auth.flow

import com.dalnetec.i18n.app.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import io.reactivex.functions.Consumer

internal class SignInConsumer(val fragment: SignInFragment) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        fragment.loadingDialog.message = fragment.getString(R.string.logining_google_hint)
        fragment.loadingDialog.show()

        val account = GoogleSignIn.getLastSignedInAccount(fragment.context)
        if (account != null) {
            val googleSignInClient = fragment.googleSignInClient
            googleSignInClient.revokeAccess().addOnCompleteListener(SignInIntentListener(this))
        } else {
            val intent = fragment.googleSignInClient.signInIntent
            fragment.startActivityForResult(intent, 5, null)
        }
    }

}
