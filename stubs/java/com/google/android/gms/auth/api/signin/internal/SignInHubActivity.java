// Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which needs Google Play services, absent here:
// SignInHubActivity, the screen a Google sign-in runs in. There are no Play services here, so it answers at once that the
// user cancelled.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_CLIENT_ID = "client_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
