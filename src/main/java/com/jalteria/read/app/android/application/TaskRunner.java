/*
 * Runs a Runnable after a delay in milliseconds on the Android main thread, the RxJava io
 * scheduler or the computation scheduler; every public method ends in scheduleOn.
 */
package com.jalteria.read.app.android.application;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.jalteria.read.app.util.Logger;

import java.util.concurrent.TimeUnit;

/**
 * 任务执行者
 */
public class TaskRunner {

    public static void runOnMainThread(Runnable runnable) {
        runOnMainThreadDelayed(0, runnable);
    }

    public static void runOnMainThreadDelayed(long delay, Runnable runnable) {
        scheduleOn(delay, runnable, AndroidSchedulers.mainThread());
    }

    public static void runOnIoThread(Runnable runnable) {
        runOnIoThreadDelayed(0, runnable);
    }

    public static void runOnIoThreadDelayed(long delay, Runnable runnable) {
        scheduleOn(delay, runnable, Schedulers.io());
    }

    public static void runOnComputationThread(Runnable runnable) {
        runOnComputationThreadDelayed(0, runnable);
    }

    public static void runOnComputationThreadDelayed(long delay, Runnable runnable) {
        scheduleOn(delay, runnable, Schedulers.computation());
    }


    public static void scheduleOn(long delay, Runnable runnable, Scheduler scheduler) {
        // timer emits a single tick after delay ms, and observeOn moves the call to the chosen
        // scheduler, so even a zero delay runs later, never inline on the caller's thread.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .subscribe(it -> runTask(runnable, it), throwable -> logError(throwable));
    }

    private static void runTask(Runnable runnable, Long aLong) {
        // The tick value is ignored; an exception thrown by run() reaches the error callback and
        // is logged rather than rethrown.
        runnable.run();
    }

    private static void logError(Throwable throwable) {
        Logger.logException("RunningHelper", throwable);
    }
}
