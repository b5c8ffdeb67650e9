package app.search.adapter;

import app.model.BookSummary;
import app.model.Pagination;
import app.state.Resource;

import io.reactivex.functions.Function;

/**
 * Stateless, so one shared instance serves every stream; the private constructor keeps it that
 * way.
 */
public final class ResultPayloadExtractor implements Function<Resource<Pagination<BookSummary>>, Pagination<BookSummary>> {
    public static final ResultPayloadExtractor INSTANCE = new ResultPayloadExtractor();

    @Override
    public final Pagination<BookSummary> apply(Resource<Pagination<BookSummary>> obj) {
        // A null payload is returned as is, but RxJava 2 does not allow null values in a stream.
        return obj.getData();
    }

    private ResultPayloadExtractor() {
    }
}
