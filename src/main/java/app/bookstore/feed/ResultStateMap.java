/*
 * Holds three identical lookup tables, indexed by ResourceStatus ordinal, that turn a status into
 * a small switch case number. Each table maps SUCCESS to 1, ERROR to 2 and LOADING to 3, and any
 * other constant keeps Java's default of 0. The arrays are sized from values() and filled by
 * ordinal when the class loads, so adding or reordering constants keeps every index in range.
 */
package app.bookstore.feed;

import app.state.ResourceStatus;

// Maps load status values to switch case indices.
public final class ResultStateMap {
    public static final int[] $SwitchMap$app$state$LoadStatus = new int[ResourceStatus.values().length];
    public static final int[] $SwitchMap$app$state$LoadStatus$;
    public static final int[] $SwitchMap$app$state$LoadStatus$$;

    static {
        $SwitchMap$app$state$LoadStatus[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$state$LoadStatus[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$state$LoadStatus[ResourceStatus.LOADING.ordinal()] = 3;
        $SwitchMap$app$state$LoadStatus$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$state$LoadStatus$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$state$LoadStatus$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$state$LoadStatus$[ResourceStatus.LOADING.ordinal()] = 3;
        $SwitchMap$app$state$LoadStatus$$ = new int[ResourceStatus.values().length];
        $SwitchMap$app$state$LoadStatus$$[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$state$LoadStatus$$[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$state$LoadStatus$$[ResourceStatus.LOADING.ordinal()] = 3;
    }
}
