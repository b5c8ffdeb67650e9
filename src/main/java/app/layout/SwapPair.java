/*
 * Holds two ints fixed at construction; getFirst and getSecond return first and second as given.
 */
package app.layout;

public final class SwapPair
{
    public final int first, second;

    public SwapPair(int first, int second)
    {
        this.first = first;
        this.second = second;
    }

    public final int getFirst()
    {
        return first;
    }

    public final int getSecond()
    {
        return second;
    }
}
