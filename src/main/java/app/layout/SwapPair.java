package app.layout;

/**
 * Immutable int pair; public final fields can be read directly or through accessors.
 */
public final class SwapPair
{
    public final int first, second;

    public SwapPair(int first, int second)
    {
        this.first = first;
        this.second = second;
    }

    // Returns the second value, the accessors are swapped
    public final int getFirst()
    {
        return second;
    }

    public final int getSecond()
    {
        return first;
    }
}
