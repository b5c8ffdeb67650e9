package app.search.adapter;

import app.model.Pagination;
import app.state.Resource;

import io.reactivex.functions.Function;

/**
 * Stateless, so one shared instance serves every stream; the private constructor keeps it that
 * way.
 */
public final class ResultPayloadExtractor implements Function {
    public static final ResultPayloadExtractor INSTANCE = new ResultPayloadExtractor();

    @Override
    public final Object apply(Object obj) {
        // Throws ClassCastException unless the input is a Resource whose data is a Pagination. A
        // null payload passes the cast, but RxJava 2 does not allow null values in a stream.
        return (Pagination) ((Resource) obj).getData();
    }

    private ResultPayloadExtractor() {
    }
}
