package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;

import java.util.Collections;

import org.json.JSONObject;

/// Handles revenue reporting.
public final class RevenueReporter {
    // EventListener, called for reporting
    final EventListener reporter;

    // State flag that indicates if we reported any revenue
    boolean reported;

    public RevenueReporter(EventListener reporter) {
        this.reporter = reporter;

        // Register the callback that flushes the reported revenue
        ActivityTracker.getInstance().addListener(new ActivityCallback(this));
    }

    public final void reportRevenue(final ISAdQualityCustomMediationRevenue revenue) {
        // Verify we got all the info we will need to send a proper report
        if (isRevenueValid(revenue))
            // Send the report asynchronously and mark that revenue was reported
            ReportRegistry.post(new Task2() {
                @Override
                public final void run() {
                    reporter.  // Send the report of this revenue
                            report(
                            decodeXor("", 54216 - MotionEvent.axisFromString("")).intern(),
                            Collections.singletonList(
                                    buildRevenueJson(revenue)
                            )
                    );
                    reported = true;
                }
            }, AdQualityManager.getInstance().getExecutor());
    }

    // Verifies all the field of the object are valid and can be reported
    private boolean isRevenueValid(ISAdQualityCustomMediationRevenue revenue) {
        if (null == revenue) return false;

        // Validate the revenue is not negative
        if (revenue.getRevenue() < 0.0) {
            // Log error and do not send the report
            ErrorReporter.logError(
                    decodeKeyed("", ViewConfiguration.getFadingEdgeLength() >> 16).intern(),
                    decodeKeyed("", KeyEvent.normalizeMetaState(0)).intern()
            );
            return false;
        }

        // The mediation network must map to a known name
        if (!hasNetworkName(revenue.getMediationNetwork())) {
            ErrorReporter.logError(
                    decodeKeyed("", KeyEvent.keyCodeFromString("")).intern(),
                    decodeKeyed("", Color.rgb(0, 0, 0) + 16777216).intern()
            );
            return false;
        }

        // Only interstitial and rewarded ad types are supported
        if (!isSupportedAdType(revenue.getAdType())) {
            ErrorReporter.logError(
                    decodeKeyed("", ViewConfiguration.getWindowTouchSlop() >> 8).intern(),
                    decodeShifted((ViewConfiguration.getTouchSlop() >> 8) + 108, "", false, TextUtils.indexOf("", "", 0, 0) + 37, 175 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern()
            );
            return false;
        }

        return true;
    }

    /// Check if we have a name of an Ad networks that we can work with
    private static boolean hasNetworkName(ISAdQualityMediationNetwork mediationNetwork) {
        if (null == mediationNetwork) return false;
        return !TextUtils.isEmpty(
                getNetworkName(mediationNetwork)
        );
    }

    // Check if this type of Ad is supported
    private static boolean isSupportedAdType(ISAdQualityAdType adType) {
        return adType == ISAdQualityAdType.INTERSTITIAL ||
                adType == ISAdQualityAdType.VIDEO ||
                adType == ISAdQualityAdType.REWARDED_VIDEO ||
                adType == ISAdQualityAdType.REWARDED;
    }

    // Build the JSON object that will hold the revenue information
    private static JSONObject buildRevenueJson(ISAdQualityCustomMediationRevenue revenue) {
        // Leverage CacheStore to access the defined JSON object
        CacheStore cacheStore = new CacheStore();
        cacheStore.setCloseEnabled(true);

        // Add the revenue value with the required key
        cacheStore.setProgress(Double.valueOf(revenue.getRevenue()));

        // Add the network name with the required key
        cacheStore.setAction(getNetworkName(revenue.getMediationNetwork()));

        // This value might not be provided if not set
        cacheStore.setPageUrl(revenue.getPlacement());
        // returns the ready to send JSON object
        return cacheStore.toJson();
    }

    /// Returns the name of the given mediation network, or an empty string if it is unknown
    private static String getNetworkName(ISAdQualityMediationNetwork mediationNetwork) {
        if (mediationNetwork == ISAdQualityMediationNetwork.ADMOB) {
            int len = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 5;
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            float length = PointF.length(0.0F, 0.0F);
            return decodeShifted(len, "", true, 5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 183).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.DT_FAIR_BID)
            return decodeKeyed("", ViewConfiguration.getJumpTapTimeout() >> 16).intern();
        if (mediationNetwork == ISAdQualityMediationNetwork.HELIUM) {
            int len = 6 - Color.red(0);
            int top = (KeyEvent.getMaxKeyCode() >> 16) + 3;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            return decodeShifted(len, "", false, top, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 186).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.LEVEL_PLAY)
            return decodeShifted(10 - Color.argb(0, 0, 0, 0), "", true, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3, (KeyEvent.getMaxKeyCode() >> 16) + 189).intern();
        if (mediationNetwork == ISAdQualityMediationNetwork.MAX) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            return decodeKeyed("", complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern();
        }
        if (mediationNetwork == ISAdQualityMediationNetwork.UNITY)
            return decodeKeyed("", Color.red(0)).intern();
        if (mediationNetwork == ISAdQualityMediationNetwork.SELF_MEDIATED)
            return decodeKeyed("", Color.argb(0, 0, 0, 0)).intern();
        if (mediationNetwork == ISAdQualityMediationNetwork.OTHER)
            return decodeKeyed("", Color.argb(0, 0, 0, 0)).intern();

        return "";
    }
    private static long key = 2949739266850162434L;
    private static String decodeKeyed(String value, int key2) {
        char[] src = value == null ? null : value.toCharArray();
        synchronized (KeyedDecoder.lock) {
            char[] out = KeyedDecoder.prepare(key, src, key2);
            KeyedDecoder.i = 4;
            while (KeyedDecoder.i < out.length) {
                KeyedDecoder.tmp = KeyedDecoder.i - 4;
                out[KeyedDecoder.i] = (char) (out[KeyedDecoder.i] ^ out[KeyedDecoder.i % 4] ^ KeyedDecoder.tmp * key);
                KeyedDecoder.i++;
            }
            return new String(out, 4, out.length - 4);
        }
    }
    private static int limit = 80;
    private static String decodeShifted(int len, String value, boolean reverse, int top, int shift) {
        char[] src = value == null ? null : value.toCharArray();
        synchronized (CharCipher.lock) {
            char[] out = new char[len];
            CharCipher.k = 0;
            while (CharCipher.k < len) {
                CharCipher.j = src[CharCipher.k];
                out[CharCipher.k] = (char) (CharCipher.j + shift);
                out[CharCipher.k] -= limit;
                CharCipher.k += 1;
            }
            if (top > 0) {
                CharCipher.s = top;
                char[] tmp = new char[len];
                System.arraycopy(out, 0, tmp, 0, len);
                System.arraycopy(tmp, 0, out, len - CharCipher.s, CharCipher.s);
                System.arraycopy(tmp, CharCipher.s, out, 0, len - CharCipher.s);
            }
            if (reverse) {
                char[] tmp = new char[len];
                CharCipher.k = 0;
                while (CharCipher.k < len) {
                    tmp[CharCipher.k] = out[len - CharCipher.k - 1];
                    CharCipher.k += 1;
                }
                out = tmp;
            }
            return new String(out);
        }
    }
    private static long xorKey = 4543463319009167070L;
    private static String decodeXor(String value, int key2) {
        char[] src = value == null ? null : value.toCharArray();
        synchronized (CipherState.lock) {
            CipherState.k1 = key2;
            char[] out = new char[src.length];
            CipherState.k = 0;
            while (CipherState.k < src.length) {
                out[CipherState.k] = (char) (src[CipherState.k] ^ CipherState.k * CipherState.k1 ^ xorKey);
                CipherState.k += 1;
            }
            return new String(out);
        }
    }
    static int counter = 1;
    static int cursor;
}
