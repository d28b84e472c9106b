package com.five_corp.ad;

import android.app.Activity;

/*
 * Stand-in for the third-party ad SDK type AdActivity, called by the ad-quality bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class AdActivity extends Activity {
}
