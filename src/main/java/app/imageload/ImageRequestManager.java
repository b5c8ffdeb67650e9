/*
 * Glide request manager that hands out ImageRequestBuilder instances and keeps its default options
 * as AppRequestOptions. In Glide, asBitmap, asGif and the load overloads all route through as() or
 * asDrawable(), so the casts in those overrides hold. setRequestOptions converts options of any
 * other type on the way in.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager subclass that creates {@link ImageRequestBuilder}s and applies
 * {@link AppRequestOptions} as default options.
 *
 * @see ImageRequestBuilder
 */
public class ImageRequestManager extends RequestManager {
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Passes the manager's Glide instance and context, so every builder made here shares them.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, context);
    }

    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // Bitmap requests apply the bitmap decode options and asGif the gif ones. Drawable
        // requests from asDrawable() apply neither.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) as(Drawable.class);
    }

    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    public ImageRequestBuilder<Drawable> loadResource(Integer resourceId) {
        // Equivalent to load(resourceId), since that also starts from asDrawable().
        return (ImageRequestBuilder<Drawable>) asDrawable().load(resourceId);
    }

    public ImageRequestBuilder<Drawable> loadUrl(String url) {
        return (ImageRequestBuilder<Drawable>) asDrawable().load(url);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(String url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<Drawable> load(Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    public ImageRequestManager(Glide glide, Lifecycle lifecycle,
                               RequestManagerTreeNode treeNode, Context context) {
        // The lifecycle lets Glide pause and resume this manager's requests together with its
        // host.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Plain RequestOptions are copied into a new AppRequestOptions through apply, so later
        // option chains cast to AppRequestOptions succeed; an AppRequestOptions is passed on as it
        // is.
        super.setRequestOptions(!(requestOptions instanceof AppRequestOptions)
                ? new AppRequestOptions().apply(requestOptions) : requestOptions);
    }
}
