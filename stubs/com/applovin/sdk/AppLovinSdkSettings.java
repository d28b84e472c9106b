// Stand-in for AppLovin's AppLovinSdkSettings: holds the verbose-logging switch.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;

    /**
     * Only stores the flag, while AppLovin's setting turns on verbose SDK logging.
     */
    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }
}
