package com.jalteria.read.app.android.application;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.p;
import com.bumptech.glide.q;

/**
 * Every load entry point returns a GlideRequestBuilder by casting the result of super.
 */
public class GlideRequestManager extends q {

  @Override
  public p a(Class resourceClass) {
    return as(resourceClass);
  }

  @Override
  public p a(Integer resourceId) {
    return load(resourceId);
  }

  @Override
  public p a(String string) {
    return load(string);
  }

  @Override
  public p f() {
    return asBitmap();
  }

  @Override
  public p g() {
    return asDrawable();
  }

  public GlideRequestManager(e_2 glide, com.bumptech.glide.c.i lifecycle, com.bumptech.glide.c.p treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    // Constructed directly, so as() always yields a GlideRequestBuilder.
    return new GlideRequestBuilder<>(this.a, this, resourceClass, this.b);
  }

  public GlideRequestBuilder<Bitmap> asBitmap() {
    // The cast throws ClassCastException unless super.f() produces a GlideRequestBuilder.
    return (GlideRequestBuilder<Bitmap>) super.f();
  }

  public GlideRequestBuilder<Drawable> asDrawable() {
    return (GlideRequestBuilder<Drawable>) super.g();
  }

  public GlideRequestBuilder<Drawable> load(String string) {
    return (GlideRequestBuilder<Drawable>) super.a(string);
  }

  public GlideRequestBuilder<Drawable> load(Integer resourceId) {
    return (GlideRequestBuilder<Drawable>) super.a(resourceId);
  }

  @Override
  protected void a(com.bumptech.glide.f.h defaultOptions) {
    // super.a only ever receives a GlideRequestOptions; any other options are first copied into
    // one with apply.
    if (defaultOptions instanceof GlideRequestOptions) {
      super.a(defaultOptions);
    } else {
      super.a(new GlideRequestOptions().apply(defaultOptions));
    }
  }
}
