// Stand-in for the Facebook SDK's app events (com.facebook.android:facebook-core), which cannot run here without a Facebook
// app id and server: there is no analytics server here, so each logged event goes to the Android log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("AppEventsLogger", "event " + eventName + (parameters == null ? "" : " " + parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i("AppEventsLogger", "purchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
