/*
 * Keeps the chosen navigation id in memory and in default preferences, reloading push tags on
 * every change.
 */
package com.jalteria.read.app.android.helper;

import com.jalteria.read.app.util.Prefs;

public class NavIdStore {
    /**
     * 9 means not loaded yet; the first getNavId then reads preferences, defaulting to 2.
     */
    private static int navId = 9;

    public static void setNavId(int navId) {
        NavIdStore.navId = navId;
        Prefs.getDefault().putInt("sp_key_nav_id", navId);
        PushHelper.INSTANCE.loadPushTags();
    }

    /**
     * If 9 is ever stored, each call rereads preferences, which then return 9.
     */
    public static int getNavId() {
        if (navId == 9) {
            navId = Prefs.getDefault().getInt("sp_key_nav_id", 2);
        }
        return navId;
    }
}
