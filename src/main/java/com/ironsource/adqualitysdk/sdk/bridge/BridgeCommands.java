package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class BridgeCommands extends BaseCommand {
    // Counters driving the opaque branch conditions below.
    private static int stateIndex;
    private static int stateCounter = 1;
    private static char gridSize = '\u0004';
    private static char[] alphabet = {};

    public static Object handleJsonCommand(BridgeContext c, List<Object> args) {
        int step = stateIndex + 67;
        stateCounter = step % 128;
        String name;
        Object payload;
        if (step % 2 == 0) {
            name = getArg(args, 1, String.class);
            payload = getArg(args, 0, JSONObject.class);
        } else {
            name = getArg(args, 0, String.class);
            payload = getArg(args, 1, JSONObject.class);
        }
        c.dispatch(name, (JSONObject) payload);
        step = stateCounter + 113;
        stateIndex = step % 128;
        return null;
    }

    public final Object runAsync(BridgeContext c, List<Object> args, Callback callback) {
        int step = stateIndex + 57;
        stateCounter = step % 128;
        Expression task = getArg(args, 0, Expression.class);
        if (task != null) {
            c.post(new ExpressionTask(task, callback, c));
            step = stateIndex + 119;
            stateCounter = step % 128;
        }
        return null;
    }

    public static Object getAdView(BridgeContext c) {
        int step = stateIndex + 17;
        stateCounter = step % 128;
        Object adView = c.getAdView();
        step = stateIndex + 75;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 4 / 0;
        }
        return adView;
    }

    public static Object getContext(BridgeContext c) {
        int step = stateIndex + 35;
        stateCounter = step % 128;
        Context context = c.getContext();
        if (step % 2 == 0) {
            int trap = 88 / 0;
        }
        return context;
    }

    public static long getTimestamp() {
        int step = stateIndex + 29;
        stateCounter = step % 128;
        long now = Clock.now();
        step = stateCounter + 27;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 59 / 0;
        }
        return now;
    }

    public static JSONObject getDeviceInfo() {
        int step = stateCounter + 33;
        stateIndex = step % 128;
        DeviceState state = getConnectionInfo();
        JSONObject json = JsonUtils.buildDeviceJson(state.getOsVersion(), state.getModel(), state.getSessionTime(), state.getLocale());
        step = stateCounter + 3;
        stateIndex = step % 128;
        return json;
    }

    public static long getSessionTime() {
        int step = stateIndex + 25;
        stateCounter = step % 128;
        long sessionTime = getConnectionInfo().getSessionTime();
        step = stateIndex + 83;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return sessionTime;
    }

    public static Activity getCurrentActivity() {
        int step = stateIndex + 85;
        stateCounter = step % 128;
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        step = stateCounter + 13;
        stateIndex = step % 128;
        return activity;
    }

    public static AdDataStore createEventStore() {
        AdDataStore store = new AdDataStore();
        int step = stateCounter + 45;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return store;
    }

    public static ReportStore createReportStore() {
        ReportStore store = new ReportStore();
        int step = stateIndex + 45;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return store;
    }

    public static JsCommandBridge createConfigStore() {
        JsCommandBridge store = new JsCommandBridge();
        int step = stateIndex + 37;
        stateCounter = step % 128;
        return store;
    }

    public static CacheStore createCacheStore() {
        CacheStore store = new CacheStore();
        int step = stateIndex + 63;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return store;
    }

    public static String getToken(BridgeContext c) {
        int step = stateCounter + 87;
        stateIndex = step % 128;
        String token = c.getAdView().getToken();
        step = stateIndex + 49;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return token;
    }

    public static String getAppId(BridgeContext c) {
        int step = stateCounter + 89;
        stateIndex = step % 128;
        String appId = c.getAdView().getAppId();
        step = stateCounter + 67;
        stateIndex = step % 128;
        return appId;
    }

    public static String getSdkVersion() {
        int step = stateIndex + 59;
        stateCounter = step % 128;
        String sdkVersion = IronSourceAdQuality.getSDKVersion();
        step = stateCounter + 39;
        stateIndex = step % 128;
        return sdkVersion;
    }

    public static JSONObject getConfig() {
        int step = stateIndex + 103;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            AdQualityManager.getInstance().getSettings();
            throw null;
        }
        JSONObject settings = AdQualityManager.getInstance().getSettings();
        step = stateIndex + 19;
        stateCounter = step % 128;
        return settings;
    }

    public final Object forwardToListener(List<Object> args) {
        int step = stateIndex + 51;
        stateCounter = step % 128;
        String eventName = getArg(args, 0, String.class);
        List<Object> eventArgs = sliceArgs(args, 1);
        EventListener listener = SdkController.getInstance().getListener();
        if (listener != null) {
            step = stateIndex + 111;
            stateCounter = step % 128;
            if (step % 2 == 0) {
                listener.onEvent(eventName, eventArgs);
                ((BridgeCommands) null).hashCode();
                throw null;
            }
            listener.onEvent(eventName, eventArgs);
        }
        return null;
    }

    public static JSONObject getParams(BridgeContext c) {
        int step = stateIndex + 105;
        stateCounter = step % 128;
        JSONObject params = c.getParamsJson();
        if (step % 2 == 0) {
            int trap = 83 / 0;
        }
        return params;
    }

    public static String getAdUnitId(BridgeContext c) {
        int step = stateIndex + 119;
        stateCounter = step % 128;
        String adUnitId = c.getAdView().getAdUnitId();
        step = stateCounter + 31;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return adUnitId;
    }

    public static Object storeValue(List<Object> args) {
        int step = stateIndex + 77;
        stateCounter = step % 128;
        String message;
        Object value;
        if (step % 2 == 0) {
            message = decode(123 << MotionEvent.axisFromString(""), (byte) (32 - Drawable.resolveOpacity(0, 0)),
                    "").intern();
            value = getArg(args, 1, String.class);
        } else {
            message = decode(MotionEvent.axisFromString("") + 13, (byte) (Drawable.resolveOpacity(0, 0) + 64),
                    "").intern();
            value = getArg(args, 0, String.class);
        }
        AdLogger.error(message, (String) value);
        step = stateIndex + 101;
        stateCounter = step % 128;
        return null;
    }

    public static boolean isEnabled() {
        int step = stateCounter + 41;
        stateIndex = step % 128;
        boolean enabled = AdQualityManager.getInstance().isEnabled();
        step = stateCounter + 27;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return enabled;
    }

    public static String getAdTypeName(List<Object> args) {
        int step = stateIndex + 121;
        stateCounter = step % 128;
        String name = ISAdQualityAdType.fromInt(getArg(args, step % 2 == 0 ? 1 : 0, Integer.class).intValue()).name()
                .toLowerCase();
        step = stateIndex + 99;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return name;
    }

    public static String getAppKey(BridgeContext c) {
        int step = stateIndex + 81;
        stateCounter = step % 128;
        String appKey = c.getAdView().getAppKey();
        step = stateIndex + 11;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            int trap = 68 / 0;
        }
        return appKey;
    }

    public static String getLabel(BridgeContext c) {
        int step = stateIndex + 75;
        stateCounter = step % 128;
        LabelInfo labelInfo = c.getLabelInfo();
        if (step % 2 == 0) {
            labelInfo.getText();
            ((BridgeCommands) null).hashCode();
            throw null;
        }
        return labelInfo.getText();
    }

    public static boolean isInitialized() {
        int step = stateCounter + 105;
        stateIndex = step % 128;
        AdQualityManager manager = AdQualityManager.getInstance();
        if (step % 2 != 0) {
            manager.isInitialized();
            throw null;
        }
        return manager.isInitialized();
    }

    public static double getSampleRate() {
        int step = stateIndex + 39;
        stateCounter = step % 128;
        double sampleRate = AdQualityManager.getInstance().getSampleRate();
        step = stateIndex + 15;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return sampleRate;
    }

    private static DeviceState getConnectionInfo() {
        int step = stateCounter + 119;
        stateIndex = step % 128;
        DeviceState state;
        if (step % 2 != 0) {
            state = StateManager.getInstance().getDeviceState();
            int trap = 98 / 0;
        } else {
            state = StateManager.getInstance().getDeviceState();
        }
        step = stateCounter + 63;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int trap = 73 / 0;
        }
        return state;
    }

    // Decodes an obfuscated string literal with a digraph grid cipher.
    private static String decode(int length, byte offset, String encoded) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (DigraphCipherState.lock) {
            char[] table = alphabet;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (input[length] - offset);
            }
            if (length > 1) {
                DigraphCipherState.index = 0;
                while (DigraphCipherState.index < length) {
                    DigraphCipherState.first = input[DigraphCipherState.index];
                    DigraphCipherState.second = input[DigraphCipherState.index + 1];
                    if (DigraphCipherState.first == DigraphCipherState.second) {
                        output[DigraphCipherState.index] = (char) (DigraphCipherState.first - offset);
                        output[DigraphCipherState.index + 1] = (char) (DigraphCipherState.second - offset);
                    } else {
                        DigraphCipherState.firstRow = DigraphCipherState.first / size;
                        DigraphCipherState.firstCol = DigraphCipherState.first % size;
                        DigraphCipherState.secondRow = DigraphCipherState.second / size;
                        DigraphCipherState.secondCol = DigraphCipherState.second % size;
                        if (DigraphCipherState.firstCol == DigraphCipherState.secondCol) {
                            DigraphCipherState.firstRow = (DigraphCipherState.firstRow + size - 1) % size;
                            DigraphCipherState.secondRow = (DigraphCipherState.secondRow + size - 1) % size;
                            int firstPos = DigraphCipherState.firstRow * size + DigraphCipherState.firstCol;
                            int secondPos = DigraphCipherState.secondRow * size + DigraphCipherState.secondCol;
                            output[DigraphCipherState.index] = table[firstPos];
                            output[DigraphCipherState.index + 1] = table[secondPos];
                        } else if (DigraphCipherState.firstRow == DigraphCipherState.secondRow) {
                            DigraphCipherState.firstCol = (DigraphCipherState.firstCol + size - 1) % size;
                            DigraphCipherState.secondCol = (DigraphCipherState.secondCol + size - 1) % size;
                            int firstPos = DigraphCipherState.firstRow * size + DigraphCipherState.firstCol;
                            int secondPos = DigraphCipherState.secondRow * size + DigraphCipherState.secondCol;
                            output[DigraphCipherState.index] = table[firstPos];
                            output[DigraphCipherState.index + 1] = table[secondPos];
                        } else {
                            int firstPos = DigraphCipherState.firstRow * size + DigraphCipherState.secondCol;
                            int secondPos = DigraphCipherState.secondRow * size + DigraphCipherState.firstCol;
                            output[DigraphCipherState.index] = table[firstPos];
                            output[DigraphCipherState.index + 1] = table[secondPos];
                        }
                    }
                    DigraphCipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }

    private static final class ExpressionTask implements Runnable {
        private final Expression expression;
        private final Callback callback;
        private final BridgeContext context;

        ExpressionTask(Expression expression, Callback callback, BridgeContext context) {
            this.expression = expression;
            this.callback = callback;
            this.context = context;
        }

        @Override
        public final void run() {
            callback.invoke(expression.evaluate(context.getScope(), context, null));
        }
    }
}
