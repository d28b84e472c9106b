package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type HandlerTask, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class HandlerTask extends Task2 implements Runnable {
    private final List<Object> args;
    private final Expression expression;
    private final Callback callback;
    private final BridgeContext context;

    public HandlerTask() {
        this(null, null, null, null);
    }

    public HandlerTask(List<Object> args, Expression expression, Callback callback, BridgeContext context) {
        this.args = args;
        this.expression = expression;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        execute();
    }

    public void execute() {
        expression.evaluate(callback, context, args);
    }
}
