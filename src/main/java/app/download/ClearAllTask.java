/*
 * Stops the download of one book when it is the active one. It resets currentBookId to 0 and
 * downloading to false, then under the lock empties chapterQueue, cancels every running future
 * with interruption, zeroes pendingCount and pauses all downloads in the repository.
 */
package app.download;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Future;

public final class ClearAllTask implements Runnable {

    public final int bookId;

    @Override
    public final void run() {
        // Nothing happens if another book is active or if no book is active.
        if (this.bookId != DownloadManager2.currentBookId || DownloadManager2.currentBookId == 0) {
            return;
        }
        DownloadManager2.currentBookId = 0;
        DownloadManager2.downloading = false;
        DownloadManager2.lock.lock();
        DownloadManager2.chapterQueue.clear();
        Iterator iterator = DownloadManager2.futures.entrySet().iterator();
        while (iterator.hasNext()) {
            ((Future) ((Map.Entry) iterator.next()).getValue()).cancel(true);
        }
        DownloadManager2.futures.clear();
        DownloadManager2.pendingCount.set(0);
        DownloadManager2.INSTANCE.getRepository().pauseAllDownloads();
        String message = "removeAll : " + DownloadManager2.pendingCount.get();
        DownloadManager2.lock.unlock();
    }

    public ClearAllTask(int bookId) {
        this.bookId = bookId;
    }
}
