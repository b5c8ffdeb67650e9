// Stand-in for the Facebook SDK (com.facebook.android:facebook-core), which cannot run here without a Facebook app id and
// server: FacebookException, a failed Facebook request.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
