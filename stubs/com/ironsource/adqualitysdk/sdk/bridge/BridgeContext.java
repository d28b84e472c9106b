package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type BridgeContext, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class BridgeContext {
    private final String name;
    private final String tag;
    private final Callback scope;
    private final Context context;
    private final AdView adView;
    private final LabelInfo labelInfo;
    private final JSONObject params;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Expression> expressions = new HashMap<>();

    public BridgeContext(String name, String tag, Callback scope, Context context, AdView adView, LabelInfo labelInfo,
            JSONObject params) {
        this.name = name;
        this.tag = tag;
        this.scope = scope;
        this.context = context;
        this.adView = adView;
        this.labelInfo = labelInfo;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getLocation() {
        return name + "/" + tag;
    }

    public Callback getScope() {
        return scope;
    }

    public Context getContext() {
        return context;
    }

    public AdView getAdView() {
        return adView;
    }

    public LabelInfo getLabelInfo() {
        return labelInfo;
    }

    public JSONObject getParamsJson() {
        return params;
    }

    public Expression getExpression(String name) {
        return expressions.get(name);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void dispatch(String name, JSONObject payload) {
        scope.put(name, payload);
    }

    public static class AdView {
        private final String appKey;
        private final String appId;
        private final String adUnitId;
        private final String token;

        public AdView(String appKey, String appId, String adUnitId, String token) {
            this.appKey = appKey;
            this.appId = appId;
            this.adUnitId = adUnitId;
            this.token = token;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppId() {
            return appId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public String getToken() {
            return token;
        }
    }
}
