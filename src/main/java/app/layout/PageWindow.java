/*
 * Holds seven int settings fixed at construction and never changed afterwards; only offset has a
 * getter, the rest are read as public fields.
 */
package app.layout;

public final class PageWindow
{
    public final int offset;

    public final int count;
    public final int stride;
    public final int limit;
    public final int flags;
    public final int mode;
    public final int scale;

    /**
     * The constructor takes count first and offset second, the reverse of the field order, so
     * callers must pass arguments in this order.
     */
    public PageWindow(int count, int offset, int stride, int limit, int flags, int mode, int scale)
    {
        this.count = count;
        this.offset = offset;
        this.stride = stride;
        this.limit = limit;
        this.flags = flags;
        this.mode = mode;
        this.scale = scale;
    }

    public final int getOffset() {
        return offset;
    }
}
