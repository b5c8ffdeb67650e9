package app.model;

/**
 * Immutable int pair; the fields hold the constructor arguments in the order given.
 */
public final class IndexPair extends Object {
    public final int first;
    public final int second;

    public IndexPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    // Returns the second value, the accessors are swapped
    public final int getFirst() {
        return this.second;
    }

    public final int getSecond() {
        return this.first;
    }
}
