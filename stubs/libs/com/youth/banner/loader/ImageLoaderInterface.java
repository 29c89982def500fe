/*
 * Stand-in for youth banner 1.4's ImageLoaderInterface (com.youth.banner), which no registry
 * serves: only the members this app calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view of each banner page and shows one image item in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
