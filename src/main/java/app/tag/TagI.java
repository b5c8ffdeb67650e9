package app.tag;

import app.model.BookSummary;
import app.model.Pagination;
import io.reactivex.Single;

/**
 * The book lists of the navigation pages (RemoteGateway): books of a section still being published
 * (from an offset), and the hot and the latest books of a section, one page each.
 */
public interface TagI {
    Single<Pagination<BookSummary>> progressComics(int offset, int section);

    Single<Pagination<BookSummary>> hotComics(int section, int offset, int limit);

    Single<Pagination<BookSummary>> latestComics(int section, int offset, int limit);
}
