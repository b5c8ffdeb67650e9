package app.layout;

/**
 * Immutable edges; no ordering such as left <= right is enforced.
 */
public final class DownloadProgress
{
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public DownloadProgress(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
