/*
 * A lookup table that turns a ResourceStatus ordinal into a case number for a switch statement.
 */
package app.comment.list;

import app.state.ResourceStatus;

// Maps Status constants to switch case numbers.
public final class StateSwitchMap {
    /**
     * The size comes from values().length, so every ordinal is a valid index. Here SUCCESS maps to
     * 1, ERROR to 2 and LOADING to 3.
     */
    public static final int[] $SwitchMap$app$state$Status = new int[ResourceStatus.values().length];

    static {
        $SwitchMap$app$state$Status[ResourceStatus.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$state$Status[ResourceStatus.ERROR.ordinal()] = 2;
        $SwitchMap$app$state$Status[ResourceStatus.LOADING.ordinal()] = 3;
    }
}
