/*
 * Shares one SQLite database handle through a public static field that stays null until assigned.
 */
package app.analysis.store;

import android.database.sqlite.SQLiteDatabase;

public final class DbHolder {

    public static SQLiteDatabase db;

}
