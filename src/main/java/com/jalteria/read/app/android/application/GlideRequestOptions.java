package com.jalteria.read.app.android.application;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.t;
import com.bumptech.glide.load.d.a.o;
import com.bumptech.glide.load.m;

/**
 * Returns GlideRequestOptions from every chained call, so callers keep access to the typed methods
 * below.
 */
public final class GlideRequestOptions extends com.bumptech.glide.f.h implements Cloneable {

  /**
   * Each short-named override forwards to the typed method of the same meaning, so both entry
   * points behave alike.
   */
  @Override
  public com.bumptech.glide.f.h a() {
    return cloneOptions();
  }

  @Override
  public com.bumptech.glide.f.h a(float multiplier) {
    return sizeMultiplier(multiplier);
  }

  @Override
  public com.bumptech.glide.f.h a(int size) {
    return overrideSize(size);
  }

  @Override
  public com.bumptech.glide.f.h a(int width, int height) {
    return overrideDimensions(width, height);
  }

  @Override
  public com.bumptech.glide.f.h a(com.bumptech.glide.f.h options) {
    return apply(options);
  }

  @Override
  public com.bumptech.glide.f.h a(com.bumptech.glide.i priority) {
    return priority(priority);
  }

  @Override
  public com.bumptech.glide.f.h a(o strategy) {
    return setTransformStrategy(strategy);
  }

  @Override
  public com.bumptech.glide.f.h a(com.bumptech.glide.load.h option, Object value) {
    return setOption(option, value);
  }

  @Override
  public com.bumptech.glide.f.h a(m transformation) {
    return transform(transformation);
  }

  @Override
  public com.bumptech.glide.f.h a(boolean skip) {
    return skipMemoryCache(skip);
  }

  @Override
  public com.bumptech.glide.f.h b(int resourceId) {
    return placeholder(resourceId);
  }

  @Override
  public com.bumptech.glide.f.h b(t strategy) {
    return downsample(strategy);
  }

  @Override
  public com.bumptech.glide.f.h b(com.bumptech.glide.load.g diskCacheStrategy) {
    return setDiskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public com.bumptech.glide.f.h b(Class resourceClass) {
    return setResourceClass(resourceClass);
  }

  @Override
  public com.bumptech.glide.f.h b(boolean flag) {
    return useAnimationPool(flag);
  }

  /**
   * clone() returns the result of cloneOptions.
   */
  @Override
  public Object clone() {
    return cloneOptions();
  }

  @Override
  public com.bumptech.glide.f.h d() {
    return dontAnimate();
  }

  @Override
  public com.bumptech.glide.f.h e() {
    return dontTransform();
  }

  @Override
  public com.bumptech.glide.f.h f() {
    return optionalCenterCrop();
  }

  @Override
  public com.bumptech.glide.f.h g() {
    return centerCrop();
  }

  @Override
  public com.bumptech.glide.f.h h() {
    return fitCenter();
  }

  @Override
  public com.bumptech.glide.f.h i() {
    return centerInside();
  }

  /**
   * Typed methods call super and never the overrides above. Calling this.a instead would loop back
   * through the override without end.
   */
  public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    // The cast throws ClassCastException if super returns an object of another class.
    return (GlideRequestOptions) super.a(sizeMultiplier);
  }

  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.a(skip);
  }

  public final GlideRequestOptions downsample(t strategy) {
    return (GlideRequestOptions) super.b(strategy);
  }

  public final GlideRequestOptions priority(com.bumptech.glide.i priority) {
    return (GlideRequestOptions) super.a(priority);
  }

  public final GlideRequestOptions overrideSize(int size) {
    return (GlideRequestOptions) super.a(size);
  }

  public final GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.b(resourceId);
  }

  public final GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.b(flag);
  }

  public final GlideRequestOptions overrideDimensions(int width, int height) {
    return (GlideRequestOptions) super.a(width, height);
  }

  public final GlideRequestOptions setDiskCacheStrategy(com.bumptech.glide.load.g diskCacheStrategy) {
    return (GlideRequestOptions) super.b(diskCacheStrategy);
  }

  public final GlideRequestOptions cloneOptions() {
    return (GlideRequestOptions) super.a();
  }

  /**
   * T ties the value's type to the option, while the override above passes an untyped Object
   * through.
   */
  public final <T> GlideRequestOptions setOption(com.bumptech.glide.load.h<T> option, T value) {
    return (GlideRequestOptions) super.a(option, value);
  }

  public final GlideRequestOptions setResourceClass(Class<?> resourceClass) {
    return (GlideRequestOptions) super.b(resourceClass);
  }

  public final GlideRequestOptions setTransformStrategy(o strategy) {
    return (GlideRequestOptions) super.a(strategy);
  }

  public final GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.d();
  }

  public final GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.e();
  }

  public final GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.f();
  }

  public final GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.g();
  }

  /**
   * Declared for m<Bitmap>, while the override above accepts a raw m.
   */
  public final GlideRequestOptions transform(m<Bitmap> transform) {
    return (GlideRequestOptions) super.a(transform);
  }

  public final GlideRequestOptions apply(com.bumptech.glide.f.h options) {
    return (GlideRequestOptions) super.a(options);
  }

  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.h();
  }

  public final GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.i();
  }
}
