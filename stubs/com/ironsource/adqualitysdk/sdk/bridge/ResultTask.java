package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type ResultTask, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
final class ResultTask extends SafeRunnable {
    private final DispatchTask task;
    private final int result;

    ResultTask(DispatchTask task, int result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.callback.onResult(result);
    }
}
