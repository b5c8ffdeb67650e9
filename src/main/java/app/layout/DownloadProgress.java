package app.layout;

/**
 * A book's download status, progress and total, as the download table holds them.
 */
public final class DownloadProgress
{
    public final int bookId;
    public final int status;
    public final int progress;
    public final int total;

    public DownloadProgress(int bookId, int status, int progress, int total)
    {
        this.bookId = bookId;
        this.status = status;
        this.progress = progress;
        this.total = total;
    }
}
