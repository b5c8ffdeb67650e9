package app.layout;

/**
 * Immutable edges; no ordering such as left <= right is enforced.
 */
public final class Rect2
{
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Rect2(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
