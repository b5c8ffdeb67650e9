package app.reader.listener;

import b.l.a.h_2;

public class BackPressHandler extends h_2 {
    /**
     * Returning false leaves the back press unhandled by this class.
     */
    public boolean onBackPressed() {
        return false;
    }
}
