// Stand-in for the LINE SDK (com.linecorp.linesdk), which no registry here serves: LineLoginApi, which starts a LINE login
// (an Intent for LineAuthenticationActivity) and reads its result back from the returned Intent.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import java.util.Collections;

public class LineLoginApi {
    public static Intent getLoginIntent(Context context, String channelId) {
        return LineAuthenticationActivity.getLoginIntent(context, new LineAuthenticationConfig.Builder(channelId).build(),
                Collections.<String>emptyList());
    }

    /** A result with no response code in it reads as an internal error. */
    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String code = intent == null ? null : intent.getStringExtra(LineAuthenticationActivity.EXTRA_RESPONSE_CODE);
        if (code == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null);
        }
        LineApiResponseCode responseCode = LineApiResponseCode.valueOf(code);
        String token = intent.getStringExtra(LineAuthenticationActivity.EXTRA_ACCESS_TOKEN);
        LineCredential credential = responseCode == LineApiResponseCode.SUCCESS && token != null
                ? new LineCredential(new LineAccessToken(token)) : null;
        return new LineLoginResult(responseCode, credential);
    }
}
