/*
 * Builds default Google sign-in options that ask for the email scope, the email address and an ID
 * token for AppConfig.googleAppId().
 */
package app.auth.flow

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import config.AppConfig

object GoogleSignInOptionsFactory : () -> GoogleSignInOptions {
    override fun invoke(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestScopes(Scope("email"))
            .requestIdToken(AppConfig.googleAppId())
            .requestEmail()
            .build()
    }
}
