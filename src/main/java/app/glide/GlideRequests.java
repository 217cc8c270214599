package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

import j5.q_2;

import java.io.File;

import m5.e_2;

public class GlideRequests extends com.bumptech.glide.RequestManager {

    public GlideRequests(Glide glide, j5.l_2 lifecycle, q_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options of any other type are merged into a new AppRequestOptions. The stored defaults
     * therefore always have this type, and its narrowing overrides keep working.
     */
    @Override
    protected void A(e_2 requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.A((AppRequestOptions) requestOptions);
        } else {
            super.A(new AppRequestOptions().apply(requestOptions));
        }
    }

    /**
     * Returning GlideRequestBuilder here is what the casts in the methods below rely on.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> c() {
        return (GlideRequestBuilder<Bitmap>) super.c();
    }

    @Override
    public GlideRequestBuilder<Drawable> i() {
        return (GlideRequestBuilder<Drawable>) super.i();
    }

    public GlideRequestBuilder<File> fileRequest() {
        return (GlideRequestBuilder<File>) super.p();
    }

    /**
     * The drawable itself is the model, so nothing is fetched.
     */
    public GlideRequestBuilder<Drawable> drawableRequest(Drawable model) {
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
