package app.ui.state.mapping;

// Maps resource status ordinals to the case indexes of a switch.
public final class StateSwitchMap {
    /**
     * Sized by the enum's value count so every ordinal has a slot; unlisted ordinals stay 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[app.state.ResourceStatus.values().length];

    static {
        $EnumSwitchMapping$0[app.state.ResourceStatus.SUCCESS.ordinal()] = 1;
        $EnumSwitchMapping$0[app.state.ResourceStatus.ERROR.ordinal()] = 2;
        $EnumSwitchMapping$0[app.state.ResourceStatus.LOADING.ordinal()] = 3;
    }
}
