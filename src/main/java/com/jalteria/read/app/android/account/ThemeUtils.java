/*
 * Maps a reading theme number to a color resource and resolves it to a color int through the
 * application context that AppUtils supplies.
 */
package com.jalteria.read.app.android.account;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalteria.read.app.util.AppUtils;
import com.jalteria.yunyue.R;

public class ThemeUtils {

    public static void applyTheme(int theme, View view) {
    }

    public static int getThemeColor(int theme) {
        return ContextCompat.getColor(AppUtils.getContext(), getThemeColorRes(theme));
    }

    /**
     * Numbers 0 to 3 each get their own color, 4 and 5 share the night color, and any other
     * number, negatives included, yields 0.
     */
    public static int getThemeColorRes(int theme) {
        switch (theme) {
            case 0:
                return R.color.read_theme_a;
            case 1:
                return R.color.read_theme_b;
            case 2:
                return R.color.read_theme_c;
            case 3:
                return R.color.read_theme_d;
            case 4:
            case 5:
                return R.color.read_theme_night;
            default:
                return 0;
        }
    }
}
