package app.download;

import app.model.BookSummary2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * Removes the first queued item whose status equals chapterIndex and whose bookId equals
 * pageIndex, then cancels the running futures when that chapter is the one downloading.
 */
public final class RemoveItemTask implements Runnable {

    public final int chapterIndex;
    public final int pageIndex;

    @Override
    public final void run() {
        BookSummary2 target = null;

        Object element;
        boolean matches;
        DownloadManager2.lock.lock();
        Iterator iterator = DownloadManager2.chapterQueue.iterator();
        // Linear scan that stops at the first match. element stays null when nothing matches.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }
            element = iterator.next();
            BookSummary2 it = (BookSummary2) element;
            if (it.getStatus() == this.chapterIndex && it.getBookId() == this.pageIndex) {
                matches = true;
            } else {
                matches = false;
            }
        } while (!matches);
        target = (BookSummary2) element;
        DownloadManager2.chapterQueue.remove(target);

        // Only the downloading chapter has futures, keyed "bookId:chapterId:urlHash"; they are all
        // cancelled when it is the removed one, and none when a waiting one is removed.
        boolean active = false;
        for (Object key : DownloadManager2.futures.keySet()) {
            active |= ((String) key).startsWith(this.pageIndex + ":" + this.chapterIndex + ":");
        }
        if (active) {
            Iterator futureIterator = DownloadManager2.futures.entrySet().iterator();
            while (futureIterator.hasNext()) {
                ((Future) ((Map.Entry) futureIterator.next()).getValue()).cancel(true);
            }
            DownloadManager2.futures.clear();
            DownloadManager2.pendingCount.set(0);
            String message = "remove some : " + DownloadManager2.pendingCount.get();
            // pendingCount was just reset to 0, so this normally signals idleCondition.
            if (DownloadManager2.pendingCount.get() == 0) {
                DownloadManager2.idleCondition.signal();
            }
        }
        DownloadManager2.lock.unlock();
    }

    public RemoveItemTask(int chapterIndex, int pageIndex) {
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
    }
}
