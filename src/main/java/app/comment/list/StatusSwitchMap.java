/*
 * A lookup table from ResourceStatus ordinal to switch case number. Its numbering differs from
 * StateSwitchMap.
 */
package app.comment.list;

import app.state.ResourceStatus;

// Maps Status constants to switch case numbers.
public final class StatusSwitchMap {
    /**
     * Only ERROR (1) and SUCCESS (2) are set, so LOADING and any other constant keep 0 and reach a
     * switch's default branch.
     */
    public static final int[] $SwitchMap$app$state$Status = new int[ResourceStatus.values().length];

    static {
        $SwitchMap$app$state$Status[ResourceStatus.ERROR.ordinal()] = 1;
        $SwitchMap$app$state$Status[ResourceStatus.SUCCESS.ordinal()] = 2;
    }
}
