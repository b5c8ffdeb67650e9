package d.e.a;

/**
 * Has no body; it passes itself as the self type to p_2.
 */
public final class d_2<TranscodeType> extends p_2<d_2<TranscodeType>, TranscodeType> {
}
