/*
 * Maps each ResourceStatus ordinal to the case number a status switch uses: SUCCESS 1, ERROR 2,
 * LOADING 3, other constants 0.
 */
package app.ranking;

public final class ListStateSwitchMap {
    public static final int[] $SwitchMap$app$state$Status = new int[app.state.ResourceStatus.values().length];

    static {
        $SwitchMap$app$state$Status[app.state.ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$state$Status[app.state.ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$state$Status[app.state.ResourceStatus.LOADING.ordinal()] = 3;
    }
}
