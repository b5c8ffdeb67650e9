/*
 * Maps each ResourceStatus ordinal to a case number for status switches: SUCCESS 1, ERROR 2,
 * LOADING 3, and any other constant 0.
 */
package app.genre.list.ui;

public final class RefreshStateSwitchMap {
    public static final int[] $SwitchMap$app$state$Status = new int[app.state.ResourceStatus.values().length];

    static {
        $SwitchMap$app$state$Status[app.state.ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$state$Status[app.state.ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$state$Status[app.state.ResourceStatus.LOADING.ordinal()] = 3;
    }
}
