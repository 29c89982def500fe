package com.jalteria.read.app.android.application;

import b.g_2;
import b.l;

import com.jalteria.read.app.util.Logger;

import java.util.concurrent.TimeUnit;

/**
 * 任务执行者
 */
public class TaskRunner {

    public static void runOnMainThread(Runnable runnable) {
        // Uses the same timer path, with zero delay.
        runOnMainThreadDelayed(0, runnable);
    }

    public static void runOnMainThreadDelayed(long delay, Runnable runnable) {
        scheduleOn(delay, runnable, b.a.b.a_2.a());
    }

    public static void runOnIoThread(Runnable runnable) {
        runOnIoThreadDelayed(0, runnable);
    }

    public static void runOnIoThreadDelayed(long delay, Runnable runnable) {
        scheduleOn(delay, runnable, b.g.a_2.a());
    }

    public static void runOnComputationThread(Runnable runnable) {
        runOnComputationThreadDelayed(0, runnable);
    }

    public static void runOnComputationThreadDelayed(long delay, Runnable runnable) {
        scheduleOn(delay, runnable, b.g.a_2.c());
    }


    /**
     * delay is in milliseconds. Throwables that reach the error callback are logged under the tag
     * RunningHelper.
     */
    public static void scheduleOn(long delay, Runnable runnable, l scheduler) {
        g_2.a(delay, TimeUnit.MILLISECONDS)
            .a(scheduler)
            .a(it -> runTask(runnable, it), throwable -> logError(throwable));
    }

    /**
     * The Long value from the timer is ignored.
     */
    private static void runTask(Runnable runnable, Long aLong) {
        runnable.run();
    }

    private static void logError(Throwable throwable) {
        Logger.logException("RunningHelper", throwable);
    }
}
