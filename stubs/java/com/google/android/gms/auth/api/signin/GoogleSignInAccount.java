// Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which needs Google Play services, absent here:
// GoogleSignInAccount, a signed-in Google account and the id token the app's server takes.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
