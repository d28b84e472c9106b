package com.my.target.common;

import android.app.Activity;

/*
 * Stand-in for the third-party ad SDK type MyTargetActivity, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class MyTargetActivity extends Activity {
    public interface ActivityEngine {
    }
}
