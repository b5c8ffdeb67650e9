/*
 * Shares one SharedPreferences instance through a public static field that stays null until
 * assigned.
 */
package app.analysis.store;

import android.content.SharedPreferences;

public final class PrefsHolder {

    public static SharedPreferences sharedPreferences;

}
