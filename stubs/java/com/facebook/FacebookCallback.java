// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), which cannot run here without a Facebook app id and
// server: FacebookCallback, the outcome of a Facebook request.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
