/*
 * Glide request builder whose fluent methods are overridden to return ImageRequestBuilder, so
 * chains started from ImageRequestManager keep this type. Most overrides call the superclass and
 * cast. The cast holds because Glide's builder methods return this builder or a clone of it, and
 * cloning keeps the runtime class. The added helpers applyOptions, copy, comic and limitSize are
 * extra names over apply, centerCrop, override and error. Only comic adds logic of its own: it
 * applies a size only when both dimensions are positive.
 */
package app.imageload;

import android.content.Context;
import android.net.Uri;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Request builder subclass whose builder methods return {@link ImageRequestBuilder}.
 *
 * @param <TranscodeType> The type of resource this request will attempt to decode
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Null listeners are ignored. The list is created on first use, and a listener added twice is
     * appended twice.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(int minSize) {
        // The value goes to Glide's error(int), which uses it as the drawable resource id shown
        // when the load fails, replacing any earlier error drawable.
        return (ImageRequestBuilder<TranscodeType>) super.error(minSize);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    /**
     * Same path as apply(): both go through super.apply.
     */
    public ImageRequestBuilder<TranscodeType> applyOptions(BaseRequestOptions<?> requestOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        // Passing true bypasses only the memory cache; disk caching still follows the disk cache
        // strategy.
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class<?> decodeType) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(decodeType);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Each model setter overwrites any earlier model.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(Uri resourceUri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceUri);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // A null model is not rejected here; the request fails when it runs and shows the fallback
        // or error drawable if one is set.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(String url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    /**
     * Unlike the other model setters, this one also applies a signature built from the context.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Options are keyed by option, so setting the same option twice keeps only the last value.
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key signature) {
        // The signature becomes part of the cache key, so a new key forces a fresh load of the
        // same model.
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Glide throws IllegalArgumentException for a multiplier outside 0 to 1.
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean allowCache) {
        // When the argument is true, a miss in both caches fails the load instead of fetching from
        // the source.
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(allowCache);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Replaces any earlier transition.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // Built by ImageRequestManager.as; transcodeClass fixes the resource type this builder
        // delivers to its targets.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int placeholder) {
        // Drawable resource id shown while the load is pending; it replaces any earlier
        // placeholder drawable.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(placeholder);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        // Fields set in requestOptions override the builder's own; fields it leaves unset stay as
        // they are.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Delegates to centerCrop(). limitSize below likewise delegates to error(int).
     */
    public ImageRequestBuilder<TranscodeType> copy() {
        // Same result as centerCrop(): the image is scaled to fill the target and the overflow is
        // cropped.
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * A comic page decoded at the size the page gives; a page without a size keeps Glide's own.
     */
    public ImageRequestBuilder<TranscodeType> comic(int width, int height) {
        // comic(400, 600) calls override(400, 600), while comic(0, 600) or comic(400, -1) returns
        // this builder unchanged, so Glide takes the size from the target.
        return width > 0 && height > 0 ? override(width, height) : this;
    }

    public ImageRequestBuilder<TranscodeType> limitSize(int size) {
        // Any earlier error drawable is replaced, just as with error(int).
        return (ImageRequestBuilder<TranscodeType>) super.error(size);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Pixel sizes that replace the target's measured size for decoding and transforms.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The clone keeps the runtime class, so the cast holds; it can be changed without
        // affecting this builder.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
