// Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which needs Google Play services, absent here:
// GoogleSignIn. The device has one Google account (DEVICE_ACCOUNT); its sign-in screen (SignInHubActivity) answers that
// account with an id token when the user continues, and "cancelled" when the user backs out. The account signed in last
// stays signed in until signOut or revokeAccess.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The Google account of this device. */
    public static final String DEVICE_ACCOUNT = "reader@example.com";

    private static GoogleSignInAccount signedIn;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account signed in last, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /** The account the sign-in screen answered; a screen left without one fails as cancelled. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_ID_TOKEN);
        if (idToken == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Google sign-in cancelled")));
        }
        signedIn = new GoogleSignInAccount(idToken);
        return Tasks.forResult(signedIn);
    }

    static void signOut() {
        signedIn = null;
    }
}
