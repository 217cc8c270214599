package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import m5.e_2;

import v4.b_2;
import v4.c_2;
import v4.g_2;

/**
 * Request options whose chained calls return this type.
 */
public final class AppRequestOptions extends e_2 {

    /**
     * Every override here only narrows the return type to AppRequestOptions so chained calls keep
     * this type. The behaviour stays the superclass's.
     */
    @Override
    public AppRequestOptions decode(Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @Override
    public AppRequestOptions f(x4.a_2 diskCacheStrategy) {
        return (AppRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    public AppRequestOptions R() {
        return (AppRequestOptions) super.R();
    }

    @Override
    public AppRequestOptions S() {
        return (AppRequestOptions) super.S();
    }

    @Override
    public AppRequestOptions T() {
        return (AppRequestOptions) super.T();
    }

    @Override
    public AppRequestOptions W(int resourceId) {
        return (AppRequestOptions) super.W(resourceId);
    }

    @Override
    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public AppRequestOptions Y(Drawable drawable) {
        return (AppRequestOptions) super.Y(drawable);
    }

    @Override
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * The value's type must match the option's type parameter; the compiler checks this.
     */
    @Override
    public <Y> AppRequestOptions e0(c_2<Y> option, Y value) {
        return (AppRequestOptions) super.e0(option, value);
    }

    @Override
    public AppRequestOptions f0(b_2 key) {
        return (AppRequestOptions) super.f0(key);
    }

    /**
     * Glide accepts only values from 0 to 1 here. Anything outside that range throws
     * IllegalArgumentException.
     */
    @Override
    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestOptions i0(boolean isCacheable) {
        return (AppRequestOptions) super.i0(isCacheable);
    }

    @Override
    public AppRequestOptions l0(g_2<Bitmap> transformation) {
        return (AppRequestOptions) super.l0(transformation);
    }

    /**
     * True bypasses only the memory cache; disk caching is set separately.
     */
    @Override
    public AppRequestOptions o0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.o0(skipMemoryCache);
    }

    /**
     * Merges the given options into these. Settings in the argument win where both set a value.
     */
    @Override
    public AppRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public AppRequestOptions c() {
        return (AppRequestOptions) super.c();
    }

    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
}
