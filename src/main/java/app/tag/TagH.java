package app.tag;

import java.util.List;

import app.model.BookSummary2;
import app.model.DownloadChapter;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The chapter downloads (ChapterRemoteSource): the queue of a book's chapters, each chapter's pages
 * as they are saved, and the state of each chapter in the download table.
 */
public interface TagH {
    /** Queues the book's unfinished chapters and gives them with their pages to the download manager. */
    Single<List<BookSummary2>> startDownloadQueue(int bookId);

    /** Fetches one chapter again and queues it. */
    Single<BookSummary2> loadChapter(int bookId, int chapterId);

    /** Every queued or running chapter becomes paused (2), as when the app starts again. */
    void pauseAllDownloads();

    /** Saves one downloaded page; the last page of the chapter completes it. */
    void updateChapterProgress(int bookId, int chapterId, String name, String tmpFile, boolean last);

    /** Marks a chapter paused (2) after a failed page. */
    void updateChapterState(int bookId, int chapterId);

    /** The pages of a chapter already saved, by file name. */
    String[] getDownloadedFiles(int bookId, int chapterId);

    Observable<List<DownloadChapter>> getDownloadChapters(int bookId);

    void updateDownloadStatus(int bookId, int status);
}
