// Stand-in for TedPermission: check() reports, on the main looper, whether the app already holds
// the asked permissions (granted) or which ones it lacks (denied). It shows no request dialog.
// The library finds the application context by itself; so does this stand-in, through
// ActivityThread.currentApplication().
package com.gun0912.tedpermission.normal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.gun0912.tedpermission.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TedPermission {
    private TedPermission() {
    }

    public static Builder create() {
        return new Builder();
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static class Builder {
        private PermissionListener listener;
        private List<String> permissions = new ArrayList<>();

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = new ArrayList<>(Arrays.asList(permissions));
            return this;
        }

        public void check() {
            final PermissionListener l = listener;
            final List<String> asked = permissions;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Context context = applicationContext();
                    List<String> denied = new ArrayList<>();
                    for (String p : asked) {
                        if (context == null || context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
                    }
                    // Without a listener the check ends quietly here; TedPermission throws when no
                    // listener is set.
                    if (l == null) return;
                    if (denied.isEmpty()) l.onPermissionGranted();
                    else l.onPermissionDenied(denied);
                }
            });
        }
    }
}
