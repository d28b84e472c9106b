package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Stand-in for the ad-quality SDK's internal type JsonUtils, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class JsonUtils {
    public static <T> List<T> toList(JSONArray array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add((T) array.opt(i));
            }
        }
        return list;
    }

    public static JSONObject copy(JSONObject source) {
        JSONObject copy = new JSONObject();
        merge(copy, source);
        return copy;
    }

    public static void merge(JSONObject target, JSONObject source) {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    public static JSONObject buildDeviceJson(String osVersion, String model, long sessionTime, String locale) {
        JSONObject json = new JSONObject();
        try {
            json.put("osVersion", osVersion);
            json.put("model", model);
            json.put("sessionTime", sessionTime);
            json.put("locale", locale);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
