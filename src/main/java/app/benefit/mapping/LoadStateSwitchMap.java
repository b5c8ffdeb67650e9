package app.benefit.mapping;

import app.state.ResourceStatus;

// Maps Status constants to the case indices used by switch statements.
public final class LoadStateSwitchMap {
    /**
     * Sized from Status.values(), so every constant has a slot; statuses other than LOADING and
     * SUCCESS stay 0 and fall to the default case.
     */
    public static final int[] $SwitchMap$app$state$Status = new int[ResourceStatus.values().length];

    static {
        // Built from ordinal() when the class loads, so LOADING maps to 1 and SUCCESS to 2 even if
        // constants are reordered.
        $SwitchMap$app$state$Status[ResourceStatus.LOADING.ordinal()] = 1;
        $SwitchMap$app$state$Status[ResourceStatus.SUCCESS.ordinal()] = 2;
    }
}
