/*
 * Both tables are filled once, when the class is first initialised, and give a 1-based case number
 * per enum constant. Any constant not set here keeps 0, which matches no case.
 */
package app.reward.log;

// Maps load state and resource status ordinals to the case indexes of a switch.
public final class RewardLogSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[app.main.LoadState.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The case number follows the constant, not its position, e.g. EMPTY maps to 3 wherever it
        // sits in the enum.
        $EnumSwitchMapping$0[app.main.LoadState.ERROR.ordinal()] = 1;
        $EnumSwitchMapping$0[app.main.LoadState.COMPLETE.ordinal()] = 2;
        $EnumSwitchMapping$0[app.main.LoadState.EMPTY.ordinal()] = 3;
        $EnumSwitchMapping$0[app.main.LoadState.LOADING.ordinal()] = 4;
        // Sized by values().length, so every ResourceStatus ordinal is a valid index.
        $EnumSwitchMapping$1 = new int[app.state.ResourceStatus.values().length];
        $EnumSwitchMapping$1[app.state.ResourceStatus.ERROR.ordinal()] = 1;
        $EnumSwitchMapping$1[app.state.ResourceStatus.LOADING.ordinal()] = 2;
        $EnumSwitchMapping$1[app.state.ResourceStatus.SUCCESS.ordinal()] = 3;
    }
}
