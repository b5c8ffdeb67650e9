package app.comment.list;

import app.state.Status;

// Maps Status constants to switch case numbers.
public final class StatusSwitchMap {
    /**
     * Indexed by Status ordinal; any status other than ERROR or SUCCESS keeps 0, the default case.
     */
    public static final int[] $SwitchMap$app$state$Status = new int[Status.values().length];

    static {
        $SwitchMap$app$state$Status[Status.ERROR.ordinal()] = 1;
        $SwitchMap$app$state$Status[Status.SUCCESS.ordinal()] = 2;
    }
}
