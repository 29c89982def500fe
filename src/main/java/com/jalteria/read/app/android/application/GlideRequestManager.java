/*
 * RequestManager subclass whose builders are GlideRequestBuilder instances. as() constructs one
 * directly, and asBitmap, asDrawable and both load overloads call super and cast the result to
 * that type. setRequestOptions converts the default options into a GlideRequestOptions before
 * storing them.
 */
package com.jalteria.read.app.android.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

  public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // this.glide and this.context are inherited from RequestManager; the builder receives this
    // manager as its owner.
    return new GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
  }

  @Override
  public GlideRequestBuilder<Bitmap> asBitmap() {
    // The cast throws ClassCastException unless super.asBitmap() produces a GlideRequestBuilder.
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequestBuilder<Drawable> asDrawable() {
    // As with asBitmap, the cast holds only if super builds the drawable builder through the
    // overridden as().
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequestBuilder<Drawable> load(String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

  @Override
  public GlideRequestBuilder<Drawable> load(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.load(resourceId);
  }

  @Override
  protected void setRequestOptions(RequestOptions defaultOptions) {
    // super.setRequestOptions only ever receives a GlideRequestOptions; any other options are first copied into
    // one with apply.
    if (defaultOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(defaultOptions);
    } else {
      // Example: a plain RequestOptions carrying a placeholder becomes a fresh GlideRequestOptions
      // carrying that placeholder.
      super.setRequestOptions(new GlideRequestOptions().apply(defaultOptions));
    }
  }
}
