package app.ui.state.record;

// Maps resource status ordinals to the case indexes of a switch.
public final class SubscribeStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Same 1-based case indexes as StateSwitchMap; ordinals not set here stay 0.
        int[] mapping = new int[app.state.ResourceStatus.values().length];
        mapping[app.state.ResourceStatus.SUCCESS.ordinal()] = 1;
        mapping[app.state.ResourceStatus.ERROR.ordinal()] = 2;
        mapping[app.state.ResourceStatus.LOADING.ordinal()] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}
