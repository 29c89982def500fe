/*
 * Installs itself as the process-wide default uncaught-exception handler and writes a text report
 * for uncaught exceptions to a crash_log folder under the app's cache path. init must run first:
 * it saves the previous default handler and the Context used to keep the throttle timestamp in
 * Prefs. Each crash goes through recordCrash, which writes at most one log per 1000 ms, and is
 * then passed to the saved handler when there is one. saveCrashLog is static and can also be
 * called directly to log a caught Throwable.
 */
package com.jalteria.read.app.android.application;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalteria.read.app.util.AndroidUtil;
import com.jalteria.read.app.util.AppUtils;
import com.jalteria.read.app.util.FileUtilsFacade;
import com.jalteria.read.app.util.Prefs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 错误日志收集
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private static DateFormat dateFormat;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }


    public void init(Context ctx) {
        context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // recordCrash returns false on every path, so the saved handler always receives the
        // exception after the log attempt.
        if (!recordCrash(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    private boolean recordCrash(Throwable exception) {
        if (exception == null) return false;

        long lastRecordedTime = Prefs.open(context).getLong("key_crash_time", 0L);
        long now = System.currentTimeMillis();
        // Throttle example: with a stored time of 50000 and now 50600, the gap of 600 ms is under
        // 1000, so no log is written; a stored 0 means no earlier crash was recorded.
        if (lastRecordedTime > 0 && now - lastRecordedTime < 1000) {
            return false;
        }

        Prefs.open(context).putLong("key_crash_time", now);

        saveCrashLog(exception);
        return false;
    }

    public static void saveCrashLog(Throwable exception) {

        // Created on the first call and kept in the static field for later reports; its pattern,
        // down to seconds, also names the log file.
        if (dateFormat == null)
            dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

        String crashId = dateFormat.format(new Date());
        String crashText = buildCrashReport(exception, crashId);

        FileUtilsFacade.writeText(FileUtilsFacade.getCachePath(AppUtils.getContext()) + "/crash_log/" + crashId + ".log", crashText);
    }

    private static String buildCrashReport(Throwable excption, String crashId) {

        StringBuilder builder = new StringBuilder();
        builder.append("---开始---\n");
        builder.append("时间:\t");
        builder.append(crashId);
        builder.append("\n");

        builder.append("System Verson:\t").append(AndroidUtil.getOsVersion(AppUtils.getContext()));
        builder.append("\n");
        builder.append("APP Version:\t").append(AndroidUtil.getAppVersionCode(AppUtils.getContext()));
        builder.append("\n");
        builder.append("品牌:\t").append(Build.BRAND);
        builder.append("\n");
        builder.append("型号:\t").append(Build.MODEL);
        builder.append("\n");

        // error info
        builder.append(TextUtils.isEmpty(excption.getMessage()) ? "未知错误！" : excption.getMessage());
        builder.append("\n\t");
        Throwable throwable = excption;
        while (throwable != null) {
            StackTraceElement[] stackTraces = throwable.getStackTrace();
            for (StackTraceElement ste : stackTraces) {
                builder.append(ste.toString());
                builder.append("\n\t");
            }

            throwable = throwable.getCause();
            if (throwable != null) {
                // Each frame line ends with a newline and tab; removing that trailing tab lets the
                // "Cause ->" marker start its own line instead of following a tab.
                builder.deleteCharAt(builder.length() - 1);
                builder.append("Cause ->\n");
            }
        }
        // Drops the tab left after the last frame, so the end marker starts a line.
        builder.delete(builder.length() - 1, builder.length());
        builder.append("---结束---\n");
        return builder.toString();
    }
}
