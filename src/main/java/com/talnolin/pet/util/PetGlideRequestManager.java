/*
 * Extends Glide's RequestManager so that every request builder it hands out is a PetGlideRequest
 * and every options object it keeps is a PetGlideOptions. Builders are created only in asType,
 * which the overridden as() calls. The typed helpers call the superclass method and cast, relying
 * on the superclass building its requests through as(). The overrides named a and b, plus
 * download, asBitmap, asGif, asDrawable, asFile and downloadOnly, redirect to those typed helpers,
 * so callers using either the library's method names or this class's names get the same wrapped
 * builders.
 */
package com.talnolin.pet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 返回PetGlideRequest的RequestManager，设置的请求选项统一包装为PetGlideOptions
 */
public class PetGlideRequestManager extends RequestManager {
    public PetGlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context
            context) {
        //调用父类构造方法
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> PetGlideRequest<ResourceType> asType
            (@NonNull Class<ResourceType> resourceClass) {
        // glide and context are the fields inherited from RequestManager; each call returns a new
        // builder bound to this manager.
        return new PetGlideRequest<>(glide, this, resourceClass, context);
    }

    //重写RequestBuilder a(@NonNull Class<ResourceType> resourceClass);
    @Override
    @NonNull
    @CheckResult
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every builder the superclass creates through as() comes back as a PetGlideRequest, which
        // is what makes the casts in the typed helpers hold.
        return asType(resourceClass);
    }

    @NonNull
    public PetGlideRequestManager applyRequestOptions(@NonNull RequestOptions requestOptions) {
        // The superclass returns this manager, so the cast to PetGlideRequestManager holds for
        // instances of this class.
        return (PetGlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    //重写RequestManager b(@NonNull RequestOptions requestOptions);
    @Override
    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Routes the library's method name to applyRequestOptions, which calls super directly, so
        // the two do not recurse.
        return applyRequestOptions(requestOptions);
    }

    @NonNull
    public PetGlideRequestManager setRequestOptions(@NonNull RequestOptions requestOptions) {
        return (PetGlideRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    //重写RequestManager c(@NonNull RequestOptions requestOptions);
    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Same pairing as applyDefaultRequestOptions: setRequestOptions calls the superclass, so
        // there is no loop.
        return setRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Bitmap> asBitmapRequest() {
        // super.asBitmap() builds through the overridden as(), so the result can be cast to the
        // Bitmap type. The asBitmap() override below calls this method, which is why only super is
        // used here.
        return (PetGlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<GifDrawable> asGifRequest() {
        return (PetGlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> asDrawableRequest() {
        return (PetGlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // The superclass's load starts from asDrawable(), which is overridden here, so the builder
        // is a PetGlideRequest<Drawable> and the cast holds.
        return (PetGlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (PetGlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable String string) {
        return (PetGlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable Uri uri) {
        return (PetGlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable File file) {
        return (PetGlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return (PetGlideRequest<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable URL url) {
        return (PetGlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> load(@Nullable byte[] model) {
        return (PetGlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<Drawable> asDrawableFor(@Nullable Object model) {
        // Loads any model type into a Drawable request through super.load(Object); the a(Object)
        // and b(Object) overrides come here.
        return (PetGlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<File> asFileRequest() {
        return (PetGlideRequest<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<File> asFileFor(@Nullable Object model) {
        // super.download(model) builds through downloadOnly(), which is overridden to return a
        // File-typed PetGlideRequest.
        return (PetGlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    public PetGlideRequest<File> downloadOnlyRequest() {
        return (PetGlideRequest<File>) super.downloadOnly();
    }

    /**
     * Options that are already PetGlideOptions are stored as given. Any other RequestOptions are
     * first applied onto a new PetGlideOptions, so the stored options are always PetGlideOptions.
     */
    @Override
    protected void a(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof PetGlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new PetGlideOptions().apply(requestOptions));
        }
    }


    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Bitmap model) {
        // The a overloads return Object and the b overloads return RequestBuilder, but both
        // delegate to the same load overload for their argument type.
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Drawable model) {
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable String model) {
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Uri model) {
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable File model) {
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public Object a(@Nullable URL model) {
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable byte[] resourceId) {
        return load(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public Object a(@Nullable Object model) {
        // Object models go through asDrawableFor rather than load, since load(Object) is not
        // redeclared here.
        return asDrawableFor(model);
    }


    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Bitmap bitmap) {
        return load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Drawable drawable) {
        return load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable String string) {
        return load(string);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Uri uri) {
        return load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable File file) {
        return load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable @RawRes @DrawableRes Integer resourceId) {
        return load(resourceId);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder b(@Nullable URL model) {
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable byte[] model) {
        return load(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder b(@Nullable Object model) {
        return asDrawableFor(model);
    }


    @Override
    @NonNull
    @CheckResult
    public RequestBuilder download(@Nullable Object model) {
        // Routes the library's download(Object) to asFileFor, which calls super.download, so there
        // is no recursion.
        return asFileFor(model);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder asBitmap() {
        // asBitmap, asGif, asDrawable, asFile and downloadOnly each forward to a helper that calls
        // the superclass version, giving a typed PetGlideRequest without looping back here.
        return asBitmapRequest();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder asGif() {
        return asGifRequest();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder asDrawable() {
        return asDrawableRequest();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder asFile() {
        return asFileRequest();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestBuilder downloadOnly() {
        return downloadOnlyRequest();
    }

}
