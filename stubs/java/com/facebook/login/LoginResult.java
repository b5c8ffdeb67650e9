// Stand-in for the Facebook SDK's login (com.facebook.android:facebook-login), which cannot run here without a Facebook app
// id and server: LoginResult, a successful Facebook sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
