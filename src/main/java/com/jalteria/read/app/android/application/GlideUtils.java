/*
 * Static shortcuts that return the GlideRequestManager from GlideApp.with for a Context or a View.
 */
package com.jalteria.read.app.android.application;

import android.content.Context;
import android.view.View;

public final class GlideUtils {

  public static GlideRequestManager with(Context context) {
    return GlideApp.with(context);
  }
  
  public static GlideRequestManager with(View view) {
    return GlideApp.with(view);
  }
}
