/*
 * Builds text from a fixed marker prefix and the throwable's message through StringHelper; being
 * stateless, one shared INSTANCE serves every caller, with no owner.
 */
package app.data.callback;

import app.text.StringHelper;
import io.reactivex.functions.Consumer;

public final class LogErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override
    public void accept(Throwable throwable) {
        // 结果未被使用
        StringHelper.newBuilderFrom(">>>>>>>>requestRecommendsMore>>>>>>>>>>>")
                .append(String.valueOf(throwable.getMessage())).toString();
    }
}
