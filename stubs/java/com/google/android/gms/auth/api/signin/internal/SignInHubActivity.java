// Stand-in for Google sign-in (com.google.android.gms:play-services-auth), which needs Google Play services, absent here:
// SignInHubActivity, the screen a Google sign-in runs in. It offers the device's one Google account: "Continue" answers
// that account's id token (issued for the app's server client id), the back key answers "cancelled".
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class SignInHubActivity extends Activity {
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final String EXTRA_ID_TOKEN = "id_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Google");
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText("Continue as " + GoogleSignIn.DEVICE_ACCOUNT);
        button.setOnClickListener(v -> {
            String idToken = "google." + getIntent().getStringExtra(EXTRA_CLIENT_ID) + "." + GoogleSignIn.DEVICE_ACCOUNT;
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, idToken));
            finish();
        });
        setContentView(button);
    }
}
