// Stand-in for the Facebook SDK (com.facebook.android:facebook-common), which cannot run here without a Facebook app id and
// server: FacebookActivity, the screen a Facebook sign-in runs in. There is no Facebook app or server here, so it answers
// at once that the user cancelled.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
