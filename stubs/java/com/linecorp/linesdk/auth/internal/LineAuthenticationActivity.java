// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: LineAuthenticationActivity, the screen
// a LINE login runs in. It offers this device's one LINE account (ACCOUNT): "Continue" answers SUCCESS with that account's
// access token for the channel, the back key answers CANCEL.
package com.linecorp.linesdk.auth.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;

import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationActivity extends Activity {
    public static final String ACCOUNT = "reader.line";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_RESPONSE_CODE = "response_code";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";

    public static Intent getLoginIntent(Context context, LineAuthenticationConfig config, List<String> permissions) {
        return new Intent(context, LineAuthenticationActivity.class)
                .putExtra(EXTRA_CHANNEL_ID, config.getChannelId())
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("LINE");
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_RESPONSE_CODE, LineApiResponseCode.CANCEL.name()));
        Button button = new Button(this);
        button.setId(android.R.id.button1);
        button.setText("Continue as " + ACCOUNT);
        button.setOnClickListener(v -> {
            String token = "line." + getIntent().getStringExtra(EXTRA_CHANNEL_ID) + "." + ACCOUNT;
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESPONSE_CODE, LineApiResponseCode.SUCCESS.name())
                    .putExtra(EXTRA_ACCESS_TOKEN, token));
            finish();
        });
        setContentView(button);
    }
}
