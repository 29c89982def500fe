/*
 * Extends Glide's RequestBuilder so that option and load calls return GlideRequestBuilder and
 * chain without casts. Overrides of listener, load and clone forward to typed methods that call
 * super and cast the result. The option helpers overrideSize, placeholder, centerCrop, error and
 * circleCrop store their change in the inherited requestOptions field as a GlideRequestOptions and
 * return this. Instances come from GlideRequestManager.as, which passes its Glide, itself, the
 * resource class and its context to the package-private constructor.
 */
package com.jalteria.read.app.android.application;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Same pattern as GlideRequestOptions: overrides forward to typed methods, which call super.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

  @Override
  public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    // Forwards to transition, which, despite its name, calls super.listener with the same
    // argument.
    return transition(requestListener);
  }

  @Override
  public RequestBuilder<TranscodeType> load(Integer resourceId) {
    return loadResource(resourceId);
  }

  @Override
  public RequestBuilder<TranscodeType> load(String string) {
    return loadString(string);
  }

  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    return copy();
  }

  GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass,
                      Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * If getMutableOptions() already gives a GlideRequestOptions, it is used directly. Otherwise requestOptions is copied into a
   * fresh GlideRequestOptions through apply. Either way the result replaces requestOptions.
   */
  public GlideRequestBuilder<TranscodeType> overrideSize(int size) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions()).overrideSize(size);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).overrideSize(size);
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> placeholder(int resourceId) {
    // Example: if getMutableOptions() returns a plain RequestOptions, placeholder(p) builds a
    // GlideRequestOptions through apply(requestOptions), sets p on it and stores it in
    // requestOptions. A later centerCrop() that gets that GlideRequestOptions back from
    // getMutableOptions() edits it directly.
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions()).placeholder(resourceId);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).placeholder(resourceId);
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> centerCrop() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions()).centerCrop();
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).centerCrop();
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> error(int resourceId) {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions()).error(resourceId);
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).error(resourceId);
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> circleCrop() {
    if (getMutableOptions() instanceof GlideRequestOptions) {
      requestOptions = ((GlideRequestOptions) getMutableOptions()).circleCrop();
    } else {
      requestOptions = new GlideRequestOptions().apply(requestOptions).circleCrop();
    }
    return this;
  }

  public GlideRequestBuilder<TranscodeType> apply(RequestOptions options) {
    // The typed versions from here on call super and cast, so they never reach this class's
    // overrides of listener, load or clone and cannot recurse through them.
    return (GlideRequestBuilder<TranscodeType>) super.apply(options);
  }

  /**
   * Registers the listener through super.listener, which replaces any listener set before;
   * addListener below adds one alongside the others.
   */
  public GlideRequestBuilder<TranscodeType> transition(RequestListener<TranscodeType> transitionOptions) {
    return (GlideRequestBuilder<TranscodeType>) super.listener(transitionOptions);
  }

  public GlideRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
    return (GlideRequestBuilder<TranscodeType>) super.addListener(requestListener);
  }

  public GlideRequestBuilder<TranscodeType> load(Object model) {
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  public GlideRequestBuilder<TranscodeType> loadString(String string) {
    return (GlideRequestBuilder<TranscodeType>) super.load(string);
  }

  public GlideRequestBuilder<TranscodeType> loadResource(Integer resourceId) {
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  public GlideRequestBuilder<TranscodeType> copy() {
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }
}
