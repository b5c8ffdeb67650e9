package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import d.e.a.e.i_2;
import image.glide.m_2;
import image.glide.o_2;

/**
 * Request manager subclass that creates {@link ImageRequestBuilder}s and applies
 * {@link AppRequestOptions} as default options.
 *
 * @see ImageRequestBuilder
 */
public class ImageRequestManager extends o_2 {
    /**
     * Every builder comes from here, which is what keeps the ImageRequestBuilder casts in the
     * other methods valid.
     */
    @Override
    public m_2 a(Class resourceClass) {
        return new ImageRequestBuilder<>(this.c, this, resourceClass, d_4);
    }

    @Override
    public m_2 c() {
        // Bitmap requests apply o_2.a and asGif applies o_2.b. Drawable requests from d() apply
        // neither.
        return (ImageRequestBuilder) a(Bitmap.class).a_6(o_2.a);
    }

    @Override
    public m_2 d() {
        return (ImageRequestBuilder) a(Drawable.class);
    }

    public ImageRequestBuilder<d.e.a.d.d.e.c_2> asGif() {
        return (ImageRequestBuilder) a(d.e.a.d.d.e.c_2.class).a_6(o_2.b);
    }

    public ImageRequestBuilder<Drawable> loadResource(Integer resourceId) {
        return (ImageRequestBuilder) d().a(resourceId);
    }

    public ImageRequestBuilder<Drawable> loadUrl(String url) {
        return (ImageRequestBuilder) d().a(url);
    }

    public ImageRequestManager(d.e.a.e_2 glide, i_2 lifecycle,
                               d.e.a.e.o_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options of another type are merged into a new AppRequestOptions. An AppRequestOptions passes
     * through as the same instance.
     */
    @Override
    public void a(d.e.a.h.f_2 requestOptions) {
        super.a(!(requestOptions instanceof AppRequestOptions)
                ? new AppRequestOptions().a(requestOptions) : requestOptions);
    }
}
