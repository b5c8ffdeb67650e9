/*
 * Lookup tables that map each NewStatusLayout.Status ordinal to a case number (LOADING 1, EMPTY 2,
 * ERROR 3, CONTENT 4) for switch statements. Both arrays hold the same values, and any other
 * status stays 0.
 */
package app.widget;

import com.norleren.comic.app.widget.NewStatusLayout;

public final class StatusSwitchMap {
    public static final int[] switchMap = new int[NewStatusLayout.Status.values().length];
    public static final int[] switchMapCopy;

    static {
        switchMap[NewStatusLayout.Status.LOADING.ordinal()] = 1;
        switchMap[NewStatusLayout.Status.EMPTY.ordinal()] = 2;
        switchMap[NewStatusLayout.Status.ERROR.ordinal()] = 3;
        switchMap[NewStatusLayout.Status.CONTENT.ordinal()] = 4;
        switchMapCopy = new int[NewStatusLayout.Status.values().length];
        switchMapCopy[NewStatusLayout.Status.LOADING.ordinal()] = 1;
        switchMapCopy[NewStatusLayout.Status.EMPTY.ordinal()] = 2;
        switchMapCopy[NewStatusLayout.Status.ERROR.ordinal()] = 3;
        switchMapCopy[NewStatusLayout.Status.CONTENT.ordinal()] = 4;
    }
}
