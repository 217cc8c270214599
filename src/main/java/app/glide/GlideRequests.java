/*
 * Narrows Glide's RequestManager so that its request factories return GlideRequestBuilder and its
 * default options are stored as AppRequestOptions. as is where builders are made; asBitmap,
 * asDrawable, asFile and the load methods run through the base class, which reaches as, so their
 * casts hold.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends com.bumptech.glide.RequestManager {

    public GlideRequests(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // AppRequestOptions are passed on as they are; any other options are copied into a new
        // AppRequestOptions so that the stored defaults keep that type.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions((AppRequestOptions) requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    public GlideRequestBuilder<File> fileRequest() {
        // The base asFile also turns off the memory cache, since the result is a file and not a
        // decoded image.
        return (GlideRequestBuilder<File>) super.asFile();
    }

    public GlideRequestBuilder<Drawable> drawableRequest(Drawable model) {
        // Goes through the base load, which requests a Drawable and turns off disk caching for a
        // Drawable model.
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(File model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }
}
