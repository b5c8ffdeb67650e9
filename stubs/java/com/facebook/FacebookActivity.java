// Stand-in for the Facebook SDK (com.facebook.android:facebook-common), which cannot run here without a Facebook app id and
// server: FacebookActivity, the screen a Facebook sign-in runs in. It offers this device's one Facebook account (ACCOUNT):
// "Continue" answers that account's access token, the back key answers "cancelled".
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class FacebookActivity extends Activity {
    public static final String ACCOUNT = "reader.facebook";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Facebook");
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText("Continue as " + ACCOUNT);
        button.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ACCESS_TOKEN, "facebook." + ACCOUNT));
            finish();
        });
        setContentView(button);
    }
}
