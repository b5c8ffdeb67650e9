package app.model;

/**
 * Three final SignResult slots; null arguments are stored without checks.
 */
public final class SlotBundle {

    public final SignResult first;
    public final SignResult second;
    public final SignResult third;

    // The third argument is not stored; the third slot takes the fourth argument
    public SlotBundle(SignResult first, SignResult second, SignResult third, SignResult signState) {
        this.first = first;
        this.second = second;
        this.third = signState;
    }
}
