/*
 * Builds a Google sign-in client for the fragment's activity from its lazily built options, so the
 * fragment must be attached.
 */
package app.auth.flow

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient

class GoogleSignInClientFactory(private val fragment: SignInFragment) : () -> GoogleSignInClient {
    override fun invoke(): GoogleSignInClient {
        return GoogleSignIn.getClient(fragment.requireActivity(), fragment.gsoLazy)
    }
}
