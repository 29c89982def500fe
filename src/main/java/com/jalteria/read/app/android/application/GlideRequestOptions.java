/*
 * RequestOptions subclass whose setters return GlideRequestOptions, keeping chained calls typed.
 * It has two layers: overrides of RequestOptions methods, which forward to a typed method, and
 * final typed methods, which call the matching super method and cast its result. The casts rely on
 * super returning this object or, for clone, an object of the same class. GlideRequestBuilder and
 * GlideRequestManager turn plain options into this class through apply.
 */
package com.jalteria.read.app.android.application;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

  /**
   * Each override whose typed method below carries another name forwards to that typed method, so
   * both entry points behave alike. Where the names agree, the typed method is the override.
   */
  @Override
  public GlideRequestOptions clone() {
    return cloneOptions();
  }

  @Override
  public RequestOptions override(int size) {
    // Example: override(100) reaches overrideSize(100), which runs super.override(100) and returns
    // the result cast to GlideRequestOptions.
    return overrideSize(size);
  }

  @Override
  public RequestOptions override(int width, int height) {
    return overrideDimensions(width, height);
  }

  @Override
  public RequestOptions downsample(DownsampleStrategy strategy) {
    return setTransformStrategy(strategy);
  }

  @Override
  public <T> RequestOptions set(Option<T> option, T value) {
    return setOption(option, value);
  }

  @Override
  public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    // downsample(strategy) resolves to the final downsample(DiskCacheStrategy) overload below, not
    // to the DownsampleStrategy override above. That overload calls super.diskCacheStrategy, so
    // the disk-cache strategy reaches RequestOptions unchanged.
    return downsample(strategy);
  }

  @Override
  public RequestOptions signature(Key diskCacheStrategy) {
    // setDiskCacheStrategy takes a Key and calls super.signature, so the signature key is what
    // gets set, whatever the parameter is called.
    return setDiskCacheStrategy(diskCacheStrategy);
  }

  @Override
  public RequestOptions decode(Class<?> resourceClass) {
    return setResourceClass(resourceClass);
  }

  /**
   * Typed methods call super and never the overrides above. Calling the overrides above instead
   * would loop back through them without end.
   */
  public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  /**
   * An overload of downsample chosen by argument type: a DiskCacheStrategy argument lands here and
   * is set through super.diskCacheStrategy.
   */
  public final GlideRequestOptions downsample(DiskCacheStrategy strategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  public final GlideRequestOptions priority(Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  public final GlideRequestOptions overrideSize(int size) {
    return (GlideRequestOptions) super.override(size);
  }

  public final GlideRequestOptions placeholder(int resourceId) {
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  public final GlideRequestOptions useAnimationPool(boolean flag) {
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  public final GlideRequestOptions overrideDimensions(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  public final GlideRequestOptions setDiskCacheStrategy(Key diskCacheStrategy) {
    return (GlideRequestOptions) super.signature(diskCacheStrategy);
  }

  public final GlideRequestOptions cloneOptions() {
    // Both clone() and cloneOptions return this cast; an object of another class from
    // super.clone() would throw ClassCastException.
    return (GlideRequestOptions) super.clone();
  }

  /**
   * T ties the value's type to the option.
   */
  public final <T> GlideRequestOptions setOption(Option<T> option, T value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  public final GlideRequestOptions setResourceClass(Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  public final GlideRequestOptions setTransformStrategy(DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  public final GlideRequestOptions dontAnimate() {
    return (GlideRequestOptions) super.dontAnimate();
  }

  public final GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  public final GlideRequestOptions optionalCenterCrop() {
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  public final GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  /**
   * Declared for Transformation<Bitmap>, as the override in RequestOptions is.
   */
  public final GlideRequestOptions transform(Transformation<Bitmap> transform) {
    return (GlideRequestOptions) super.transform(transform);
  }

  public final GlideRequestOptions apply(RequestOptions options) {
    // apply merges the given options into this object; GlideRequestBuilder and GlideRequestManager
    // call it on a fresh instance to copy plain RequestOptions into this class.
    return (GlideRequestOptions) super.apply(options);
  }

  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  public final GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }
}
