package app.imageload;

import android.content.Context;
import android.net.Uri;

import b.w.V;

import d.e.a.d.b.r_2;
import d.e.a.d.d.a.j_2;
import d.e.a.d.h_2;
import d.e.a.d.l_2;
import image.glide.m_2;
import image.glide.o_2;
import image.glide.p_2;

import java.util.ArrayList;

/**
 * Request builder subclass whose builder methods return {@link ImageRequestBuilder}.
 *
 * @param <TranscodeType> The type of resource this request will attempt to decode
 */
public class ImageRequestBuilder<TranscodeType> extends m_2 implements Cloneable {
    /**
     * Null listeners are ignored. The list is created on first use, and a listener added twice is
     * appended twice. This override does not call super.
     */
    @Override
    public m_2 a(d.e.a.h.e_2 listener) {
        if (listener != null) {
            if (G == null) {
                G = new ArrayList<>();
            }
            G.add(listener);
        }
        return this;
    }

    /**
     * These overrides only narrow the return type. Each cast requires the superclass to return an
     * ImageRequestBuilder, otherwise ClassCastException is thrown.
     */
    @Override
    public d.e.a.h.a_2 b(int minSize) {
        return (ImageRequestBuilder) super.b(minSize);
    }

    @Override
    public d.e.a.h.a_2 d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    public d.e.a.h.a_2 g() {
        return (ImageRequestBuilder) super.g();
    }

    @Override
    public d.e.a.h.a_2 h() {
        return (ImageRequestBuilder) super.h();
    }

    @Override
    public d.e.a.h.a_2 i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public m_2 a_6(d.e.a.h.a_2 requestOptions) {
        return (ImageRequestBuilder) super.a_6(requestOptions);
    }

    @Override
    public d.e.a.h.a_2 b(boolean skip) {
        return (ImageRequestBuilder) super.b(skip);
    }

    /**
     * Same path as a_6 and apply(): all three go through super.a_6.
     */
    @Override
    public d.e.a.h.a_2 a(d.e.a.h.a_2 requestOptions) {
        return (ImageRequestBuilder) super.a_6(requestOptions);
    }

    @Override
    public d.e.a.h.a_2 a(Class decodeType) {
        return (ImageRequestBuilder) super.a(decodeType);
    }

    @Override
    public d.e.a.h.a_2 a(j_2 strategy) {
        return (ImageRequestBuilder) super.a(strategy);
    }

    @Override
    public d.e.a.h.a_2 a(int resourceId) {
        return (ImageRequestBuilder) super.a(resourceId);
    }

    /**
     * Each model setter overwrites any earlier model in F and sets L.
     */
    @Override
    public m_2 a(Uri resourceUri) {
        F = resourceUri;
        L = true;
        return this;
    }

    @Override
    public m_2 a(Object model) {
        F = model;
        L = true;
        return this;
    }

    @Override
    public m_2 a(String url) {
        F = url;
        L = true;
        return this;
    }

    /**
     * Unlike the other model setters, this one also applies options built from A.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> a(Integer resId) {
        F = resId;
        L = true;
        return (ImageRequestBuilder) a_6(d.e.a.h.f_2.b(d.e.a.i.a_2.a(A)));
    }

    @Override
    public d.e.a.h.a_2 a(d.e.a.j_2 priority) {
        return (ImageRequestBuilder) super.a(priority);
    }

    @Override
    public d.e.a.h.a_2 a(h_2 option, Object value) {
        return (ImageRequestBuilder) super.a(option, value);
    }

    @Override
    public d.e.a.h.a_2 a(d.e.a.d.f_2 signature) {
        return (ImageRequestBuilder) super.a(signature);
    }

    @Override
    public d.e.a.h.a_2 a(float sizeMultiplier) {
        return (ImageRequestBuilder) super.a(sizeMultiplier);
    }

    @Override
    public d.e.a.h.a_2 a(boolean allowCache) {
        return (ImageRequestBuilder) super.a(allowCache);
    }

    @Override
    public d.e.a.h.a_2 a(l_2 transformation) {
        return (ImageRequestBuilder) super.a(transformation);
    }

    /**
     * Replaces any earlier transition and clears K.
     */
    public ImageRequestBuilder<TranscodeType> transition(p_2<?, ? super TranscodeType> transitionOptions) {
        V.a(transitionOptions, "Argument must not be null");
        E = transitionOptions;
        K = false;
        return this;
    }

    public ImageRequestBuilder(d.e.a.e_2 glide, o_2 requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Same path as a(int).
     */
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholder) {
        return (ImageRequestBuilder) super.a(placeholder);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(r_2 diskCacheStrategy) {
        return (ImageRequestBuilder) super.a(diskCacheStrategy);
    }

    public ImageRequestBuilder<TranscodeType> apply(d.e.a.h.a_2<?> requestOptions) {
        return (ImageRequestBuilder) super.a_6(requestOptions);
    }

    /**
     * Delegates to b(). limitSize below likewise delegates to b(int).
     */
    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder) super.b();
    }

    public ImageRequestBuilder<TranscodeType> limitSize(int size) {
        return (ImageRequestBuilder) super.b(size);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(int width, int height) {
        return (ImageRequestBuilder) super.b(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder) super.clone();
    }
}
