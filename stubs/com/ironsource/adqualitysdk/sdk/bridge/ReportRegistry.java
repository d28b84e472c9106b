package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/*
 * Stand-in for the ad-quality SDK's internal type ReportRegistry, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ReportRegistry {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void register(SafeRunnable task) {
        AppExecutor.mainHandler().post(task);
    }

    public static void post(Runnable task) {
        executor.execute(task);
    }

    public static void post(final Task2 task, Executor target) {
        target.execute(new Runnable() {
            @Override
            public void run() {
                runTask(task);
            }
        });
    }

    public static void runTask(Task2 task) {
        try {
            task.run();
        } catch (Exception e) {
            ErrorReporter.logError("ReportRegistry", "task failed", e);
        }
    }

    public static void queueTask(Task2 task) {
        post(task, executor);
    }

    public static void executeTask(Task2 task) {
        post(task, executor);
    }

    public static void startTask(Task2 task) {
        post(task, executor);
    }

    public static void scheduleTask(final Task2 task, long delayMs) {
        AppExecutor.mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queueTask(task);
            }
        }, delayMs);
    }

    public static void delayTask(Task2 task, long delayMs) {
        scheduleTask(task, delayMs);
    }
}
