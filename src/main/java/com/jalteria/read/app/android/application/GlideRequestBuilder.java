package com.jalteria.read.app.android.application;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.p;
import com.bumptech.glide.q;

/**
 * Same pattern as GlideRequestOptions: short-named overrides forward to typed methods, which call
 * super.
 */
public class GlideRequestBuilder<TranscodeType> extends p<TranscodeType> implements Cloneable {

  @Override
  public p a(com.bumptech.glide.f.g transitionOptions) {
    return transition(transitionOptions);
  }

  @Override
  public p a(com.bumptech.glide.f.h options) {
    return apply(options);
  }

  @Override
  public p a(Integer resourceId) {
    return loadResource(resourceId);
  }

  @Override
  public p a(Object model) {
    return load(model);
  }

  @Override
  public p a(String string) {
    return loadString(string);
  }

  @Override
  public p b() {
    return copy();
  }

  @Override
  public p b(com.bumptech.glide.f.g requestListener) {
    return addListener(requestListener);
  }

  @Override
  public Object clone() {
    return copy();
  }

  /**
   * Package-private, so builders are created only inside this package, for example by
   * GlideRequestManager.as.
   */
  GlideRequestBuilder(e_2 glide, q requestManager, Class<TranscodeType> transcodeClass,
                      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * If a() already gives a GlideRequestOptions, it is used directly. Otherwise b is copied into a
   * fresh GlideRequestOptions through apply. Either way the result replaces b.
   */
  public GlideRequestBuilder<TranscodeType> overrideSize(int size) {
    if (a() instanceof GlideRequestOptions) {
      b = ((GlideRequestOptions) a()).overrideSize(size);
    } else {
      b = new GlideRequestOptions().apply(b).overrideSize(size);
    }
    // Returns this rather than a copy, so the call changes this builder.
    return this;
  }

  /**
   * Same pattern as overrideSize.
   */
  public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
    if (a() instanceof GlideRequestOptions) {
      b = ((GlideRequestOptions) a()).placeholder(resourceId);
    } else {
      b = new GlideRequestOptions().apply(b).placeholder(resourceId);
    }
    return this;
  }

  /**
   * Same pattern as overrideSize.
   */
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    if (a() instanceof GlideRequestOptions) {
      b = ((GlideRequestOptions) a()).centerCrop();
    } else {
      b = new GlideRequestOptions().apply(b).centerCrop();
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> apply(com.bumptech.glide.f.h options) {
    return (GlideRequestBuilder<TranscodeType>) super.a(options);
  }

  public GlideRequestBuilder<TranscodeType> transition(com.bumptech.glide.f.g<TranscodeType> transitionOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.a(transitionOptions);
  }

  public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.f.g<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.b(requestListener);
  }

  public GlideRequestBuilder<TranscodeType> load(Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.a(model);
  }

  public GlideRequestBuilder<TranscodeType> loadString(String string) {
    return (GlideRequestBuilder<TranscodeType>) super.a(string);
  }

  public GlideRequestBuilder<TranscodeType> loadResource(Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
  }

  public GlideRequestBuilder<TranscodeType> copy() {
    return (GlideRequestBuilder<TranscodeType>) super.b();
  }
}
