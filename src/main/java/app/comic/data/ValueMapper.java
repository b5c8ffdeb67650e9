/*
 * Bridges a Kotlin Function1 into an RxJava Function, so apply returns whatever invoke returns for
 * the same argument.
 */
package app.comic.data;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function
{
    public final Function1 $tmp0;

    public ValueMapper(Function1 tmp0) {
        this.$tmp0 = tmp0;
    }

    @Override
    public final Object apply(Object p0) {
        return $tmp0.invoke(p0);
    }
}
