package d.e.a;

/**
 * Abstract base with no members of its own; everything comes from AppGlideModule.
 */
public abstract class a_2 extends com.bumptech.glide.module.AppGlideModule { }
