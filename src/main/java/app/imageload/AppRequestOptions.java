/*
 * Glide request options whose fluent setters are overridden only to narrow their return type, so a
 * chain such as new AppRequestOptions().centerCrop().override(w, h) stays typed as
 * AppRequestOptions. Each override except dontAnimate calls the superclass and casts the result.
 * The cast holds because Glide's option setters return either this object or, once auto-clone is
 * on, a clone, and cloning keeps the runtime class. ImageRequestManager depends on this type: it
 * wraps any other default options into an AppRequestOptions.
 */
package app.imageload;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options subclass whose builder methods return {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Locks with auto-lock set. It throws only when the options are locked and auto-clone is not
     * set, so a repeated autoClone() does not throw because auto-clone is already set.
     */
    @Override
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions dontAnimate() {
        // Sets GifOptions.DISABLE_ANIMATION to true through the generic set(option, value).
        return (AppRequestOptions) set(GifOptions.DISABLE_ANIMATION, Boolean.valueOf(true));
    }

    @Override
    public AppRequestOptions clone() {
        // Object cloning keeps the runtime class, so the cast cannot fail; the copy comes back
        // unlocked and can be changed without touching this instance.
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    public AppRequestOptions lock() {
        // After locking, any setter throws IllegalStateException unless auto-clone is enabled;
        // with auto-clone on, setters work on a clone instead.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @Override
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Pixel sizes the resource is decoded and transformed to, used in place of the target's
        // measured size.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Glide throws IllegalArgumentException unless the multiplier is between 0 and 1; 0.5
        // loads at half the target's size.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions onlyRetrieveFromCache(boolean allowCaching) {
        // When the argument is true, a load that misses both the memory and disk caches fails
        // rather than fetching from the source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(allowCaching);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public AppRequestOptions apply(BaseRequestOptions<?> other) {
        // Only fields that other has set are copied over this object's values; fields other leaves
        // unset keep their current values.
        return (AppRequestOptions) super.apply(other);
    }
}
