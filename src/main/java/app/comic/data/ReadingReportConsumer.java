/*
 * Once a reading-report model arrives, clears the pending reading time cached for the chapter
 * identified by bookId and chapterId. The model's contents are ignored.
 */
package app.comic.data;

import app.cache.repository.CacheRepository;
import com.norleren.comic.remote.model.ReadingReportModel;
import io.reactivex.functions.Consumer;

public final class ReadingReportConsumer<T> implements Consumer
{
    public final ReadingRepository holder;

    public final int bookId;

    public final int chapterId;

    @Override
    public void accept(Object t) {
        // The cast throws ClassCastException for any value other than a ReadingReportModel.
        ReadingReportModel model = (ReadingReportModel) t;
        ((CacheRepository) holder.getFactory().getCache())
                .resetPendingReadingTime(bookId, chapterId);
    }

    public ReadingReportConsumer(ReadingRepository holder, int bookId, int chapterId) {
        this.holder = holder;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }
}
