/*
 * Shared raw RxJava function that maps a resource to its payload, typed as UpdateInfo.
 */
package app.setting.listener;

import app.model.UpdateInfo;
import app.state.Resource;

import io.reactivex.functions.Function;

public final class PayloadExtractor implements Function {
    public static final PayloadExtractor INSTANCE = new PayloadExtractor();

    @Override
    public final Object apply(Object obj) {
        // An input that is not a Resource, or a payload that is not an UpdateInfo, raises
        // ClassCastException.
        return (UpdateInfo) ((Resource) obj).getData();
    }

    private PayloadExtractor() {
    }
}
