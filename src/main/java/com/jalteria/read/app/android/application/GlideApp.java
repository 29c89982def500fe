package com.jalteria.read.app.android.application;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point that hands out GlideRequestManager. It is written by hand, as no annotation
 * processor runs. One manager serves the whole application and lives as long as it, as Glide does
 * for an application context.
 */
public final class GlideApp {

  private static GlideRequestManager manager;

  private GlideApp() {
  }

  public static synchronized GlideRequestManager with(Context context) {
    if (manager == null) {
      Context appContext = context.getApplicationContext();
      manager = new GlideRequestManager(Glide.get(appContext), new ApplicationLifecycle(),
          new EmptyTreeNode(), appContext);
    }
    return manager;
  }

  public static GlideRequestManager with(View view) {
    return with(view.getContext());
  }

  /**
   * The application never stops, so every listener is started at once and never removed.
   */
  private static final class ApplicationLifecycle implements Lifecycle {
    @Override
    public void addListener(LifecycleListener listener) {
      listener.onStart();
    }

    @Override
    public void removeListener(LifecycleListener listener) {
    }
  }

  private static final class EmptyTreeNode implements RequestManagerTreeNode {
    @Override
    public Set<RequestManager> getDescendants() {
      return Collections.emptySet();
    }
  }
}
