package d.e.a;

/**
 * Has no body; it passes itself as the self type to TransitionOptions.
 */
public final class d_2<TranscodeType> extends com.bumptech.glide.TransitionOptions<d_2<TranscodeType>, TranscodeType> {
}
