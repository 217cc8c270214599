/*
 * Narrows Glide's RequestOptions so that each builder call returns AppRequestOptions, letting a
 * chain of calls keep this subtype to its end. Every override delegates to the RequestOptions
 * method of the same name and casts its result. The cast holds because those base methods return
 * either the instance they were called on or a clone of it, and a clone keeps this runtime class.
 * No state is added here; all option values live in the base class.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends RequestOptions {

    @Override
    public AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @Override
    public AppRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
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
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        // Fixes the loaded size in pixels instead of taking it from the target view, so
        // override(200, 100) decodes for a 200 by 100 area whatever the view measures.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        // Options are kept by key, so setting the same Option twice leaves only the later value.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public AppRequestOptions signature(Key key) {
        // The key becomes part of the cache key, so changing it makes Glide load again rather than
        // reuse a cached result.
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        // Scales the target size before loading, so 0.5 on a 200 by 100 target loads 100 by 50;
        // Glide rejects values outside 0 to 1.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions skipMemoryCache(boolean isCacheable) {
        // True makes this load bypass Glide's memory cache, both for reading and storing.
        return (AppRequestOptions) super.skipMemoryCache(isCacheable);
    }

    @Override
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    /**
     * True decodes animated frames on Glide's animation thread pool.
     */
    @Override
    public AppRequestOptions useAnimationPool(boolean skipMemoryCache) {
        return (AppRequestOptions) super.useAnimationPool(skipMemoryCache);
    }

    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Copies each value set on the argument over this instance; values the argument never set
        // keep their current state.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions autoClone() {
        // Locks the options, and any later change then works on a clone, so a shared base instance
        // is never changed in place.
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    public AppRequestOptions lock() {
        // Once locked, a change throws unless autoClone was called, so shared defaults cannot be
        // altered by accident.
        return (AppRequestOptions) super.lock();
    }

    @Override
    public AppRequestOptions clone() {
        // The copy is unlocked, so it can be changed even when this instance is locked.
        return (AppRequestOptions) super.clone();
    }
}
