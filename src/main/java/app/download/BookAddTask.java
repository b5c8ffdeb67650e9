/*
 * Queues chapter items for download, but only for the book already being downloaded, or when no
 * book is active (currentBookId 0), in which case this book claims the slot. Under the manager's
 * lock it writes each item's chapter status with the value 1 into the cache, then appends the
 * items to chapterQueue.
 */
package app.download;

import app.comic.data.ChapterRemoteSource;
import app.data.refresh.DownloadStatusUpdater;
import app.model.BookSummary2;
import app.text.StringHelper;

import java.util.List;

public final class BookAddTask implements Runnable {

    public final int bookId;
    public final List items;

    @Override
    public final void run() {
        // A request for another book is dropped silently; for example, with current book 7, a task
        // for book 9 does nothing.
        if (this.bookId == DownloadManager2.currentBookId || DownloadManager2.currentBookId == 0) {
            DownloadManager2.currentBookId = this.bookId;
            String message = StringHelper.newBuilderFrom("add task current book: ")
                    .append(DownloadManager2.currentBookId)
                    .toString();

            DownloadManager2.lock.lock();
            try {
            for (Object object : this.items) {
                DownloadStatusUpdater updater = DownloadManager2.INSTANCE.getRepository();
                BookSummary2 s = (BookSummary2) object;
                ((ChapterRemoteSource) updater.getDownloadRepository()).getFactory().getCache().updateChapterStatus(s.getBookId(), s.getStatus(), 1);
            }
            DownloadManager2.chapterQueue.addAll(this.items);
            // Wakes the worker waiting on resumeCondition; a Condition may only be signalled while
            // its lock is held, which is why this sits inside the try.
            DownloadManager2.resumeCondition.signal();
            } finally {
                DownloadManager2.lock.unlock();
            }
        }
    }

    public BookAddTask(int bookId, List items) {
        this.bookId = bookId;
        this.items = items;
    }
}
