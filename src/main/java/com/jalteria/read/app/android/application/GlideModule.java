/*
 * Subclasses Glide's AppGlideModule and overrides nothing, so Glide's default configuration
 * applies.
 */
package com.jalteria.read.app.android.application;

public class GlideModule extends com.bumptech.glide.module.AppGlideModule {
}
