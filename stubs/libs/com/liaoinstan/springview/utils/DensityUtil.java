/*
 * Stand-in for SpringView's DensityUtil (com.liaoinstan.springview), which no registry serves:
 * only the members this app calls.
 */
package com.liaoinstan.springview.utils;

import android.content.res.Resources;

public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Converts a length in dp to whole pixels at the screen's density, rounding to the nearest.
     */
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
