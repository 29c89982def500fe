/*
 * Stand-in for Umeng share's UMShareAPI (com.umeng.socialize), a social share and sign-in service no
 * registry serves: only the members this app calls.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The share service. It finds the platforms' app (WeChat's, for both) through the package manager. */
public class UMShareAPI {

    private static UMShareAPI instance;

    private Context context;

    private UMShareAPI() {
    }

    /** The service, asking the package manager of the given context's application. */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Whether WeChat's package (com.tencent.mm) is installed on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
