/*
 * Application entry point that also keeps static, process-wide app state. onCreate stores the
 * instance, initialises AppUtils and CrashHandler at once, and schedules the Umeng, share, WeChat
 * and JPush setup for 1000 ms later on the main thread. It tracks BaseAty activities in a stack
 * whose last element is the top, the dialogs shown over each activity, and a started-activity
 * count that decides whether the app is in the foreground. restartApp combines the stack and the
 * count to bring the app back.
 */
package com.jalteria.read.app.android.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import cn.jpush.android.api.JPushInterface;

import com.jalteria.read.app.config.AppConstants;
import com.jalteria.read.app.android.activity.base.BaseAty;
import com.jalteria.read.app.android.account.UserSession;
import com.jalteria.read.app.android.dialog.BaseDialog;
import com.jalteria.read.app.util.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import androidx.multidex.MultiDex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 主Application
 */
public class ReadApplication extends Application {

    public static final boolean isAndroidMOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;

    private static HashMap<Activity, ArrayList<BaseDialog>> activityDialogs;
    /**
     * Ordered oldest to newest; getTopActivity reads the last element, and pushActivity keeps each
     * activity in it once.
     */
    private static LinkedList<BaseAty> activityStack = new LinkedList<>();
    /**
     * Counts started activities, and isAppInForeground is true while it is above zero; each
     * increment must be paired with a decrement.
     */
    private static volatile int startedActivityCount = 0;
    public static ReadApplication instance;
    public static volatile IWXAPI wxApi;
    public static boolean isInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppUtils.init(this);
        CrashHandler.getInstance().init(this);
        // Only AppUtils and the crash handler are ready when onCreate returns. Code that runs in
        // the first second may find wxApi still null, which sendWxReq handles by creating it.
        TaskRunner.runOnMainThreadDelayed(1000, this::initThirdParty);
    }

    private void initThirdParty() {
        initUmeng();
        initShare();
        initWxApi();

        JPushInterface.setDebugMode(false);
        // 初始化 JPush
        JPushInterface.init(this);

        // Push delivery follows the user's stored setting on each launch: resumed when enabled,
        // stopped otherwise.
        if (UserSession.isPushEnabled())
            JPushInterface.resumePush(AppUtils.getContext());
        else
            JPushInterface.stopPush(AppUtils.getContext());
    }

    protected void initUmeng() {
        // 是否开启友盟调试
        com.umeng.commonsdk.UMConfigure.setLogEnabled(false);
        // 友盟初始化
        com.umeng.commonsdk.UMConfigure.init(getApplicationContext(), null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.openActivityDurationTrack(true);
    }

    protected void initShare() {
        PlatformConfig.setWeixin(AppConstants.WECHAT_ID, AppConstants.WECHAT_SECRET);
        UMShareAPI.get(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this); // 参数是Application对象
    }

    /**
     * The lock together with the null check means the delayed setup and sendWxReq create and
     * register at most one IWXAPI; wxApi is volatile, so readers outside the lock see it once
     * assigned.
     */
    private synchronized void initWxApi() {
        if (wxApi != null) return;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppConstants.WECHAT_ID, false);
        api.registerApp(AppConstants.WECHAT_ID);
        // Assigned only after registerApp, so any thread that sees a non-null wxApi gets a
        // registered one.
        wxApi = api;
    }

    /**
     * Sends a WeChat request through wxApi, creating it first if the delayed setup has not run yet.
     */
    public static void sendWxReq(SendAuth.Req req) {
        IWXAPI api = wxApi;
        // If instance is still null, nothing is created and the request is dropped.
        if (api == null && instance != null) {
            instance.initWxApi();
            api = wxApi;
        }
        if (api != null) api.sendReq(req);
    }

    public static void bringActivityToFront(Activity activity) {
        if (activity != null)
            moveTaskToFront(activity.getTaskId());
    }

    public static void restartApp() {
        TaskRunner.runOnComputationThread(ReadApplication::relaunchTopActivity);
    }

    private static void relaunchTopActivity() {
        bringActivityToFront(getTopActivity());
        // Gives the task 700 ms to come forward before testing isAppInForeground; this blocks the
        // computation thread it runs on, not the main thread.
        SystemClock.sleep(700);
        if (!isAppInForeground()) {
            Activity topActivity = getTopActivity();
            if(topActivity == null) return;
            Intent intent = topActivity.getIntent();
            if(intent == null) return;
            topActivity.startActivity(intent);
        }
    }

    public static void moveTaskToFront(int taskId) {
        // A negative task id or a missing context makes the call a no-op; the instanceof test also
        // covers a null service.
        if (AppUtils.getContext() == null || taskId < 0) return;
        Object obj = AppUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (obj instanceof ActivityManager) {
            final ActivityManager activityManager = (ActivityManager) obj;
            activityManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    public static void incrementStartedCount() {
        startedActivityCount++;
    }

    public static void decrementStartedCount() {
        startedActivityCount--;
    }

    public static boolean isAppInForeground() {
        return startedActivityCount > 0;
    }

    public static synchronized BaseAty getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.getLast();
    }

    public static synchronized void pushActivity(BaseAty activity) {
        // Example: with [A, B], pushing A gives [B, A], so A becomes the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Locks the class like the static synchronized methods, so changes to the stack and the
        // dialog map never interleave.
        synchronized (ReadApplication.class) {
            activityStack.remove(activity);
            if (activityDialogs == null) return;
            ArrayList<BaseDialog> dialogs = activityDialogs.remove(activity);
            if (dialogs == null) return;
            for (BaseDialog dialog : dialogs) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismissInternal();
            }
        }
    }

    public static synchronized void addDialog(BaseAty activity, BaseDialog dialog) {
        ArrayList<BaseDialog> dialogs = null;
        if (activityDialogs == null) {
            activityDialogs = new HashMap<>();
        } else {
            // The list is taken out and put back after the add; the same dialog added twice
            // appears twice.
            dialogs = activityDialogs.remove(activity);
        }

        if (dialogs == null) {
            dialogs = new ArrayList<>();
        }

        dialogs.add(dialog);
        activityDialogs.put(activity, dialogs);
    }

    public static synchronized void removeDialog(BaseAty activity, BaseDialog dialog) {
        if (activityDialogs == null) return;
        ArrayList<BaseDialog> dialogs = activityDialogs.remove(activity);
        if (dialogs == null) return;
        dialogs.remove(dialog);

        // An emptied list is not put back, so the map keeps entries only for activities that still
        // have dialogs.
        if (dialogs.isEmpty()) return;
        activityDialogs.put(activity, dialogs);
    }
}
