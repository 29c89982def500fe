package com.jalteria.read.app.android.application;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.e_2;

public final class GlideUtils {

  /**
   * The cast throws ClassCastException unless e_2 returns a GlideRequestManager.
   */
  public static GlideRequestManager with(Context context) {
    return (GlideRequestManager) e_2.b(context);
  }
  
  public static GlideRequestManager with(View view) {
    return (GlideRequestManager) e_2.a(view);
  }
}
