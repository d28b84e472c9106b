package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type ViewCollector, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class ViewCollector {
    public static Activity activityOf(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static <E> void collectFromView(View view, Class<E> type, boolean self, boolean deep, List<Integer> layoutTypes,
            List<String> packages, List<E> result) {
        if (self && type.isInstance(view)) {
            result.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (deep) {
                    collectFromView(child, type, true, true, layoutTypes, packages, result);
                } else if (type.isInstance(child)) {
                    result.add(type.cast(child));
                }
            }
        }
    }

    public static <E> void collectFromActivity(Activity activity, Class<E> type, boolean deep, List<Integer> layoutTypes,
            List<String> packages, List<E> result) {
        if (activity != null && activity.getWindow() != null) {
            collectFromView(activity.getWindow().getDecorView(), type, true, deep, layoutTypes, packages, result);
        }
    }
}
