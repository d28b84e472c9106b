/*
 * Runs on the main thread after postRequest and first asks the executor for a count under a
 * prefixed, decoded key. Only when that count is at most 10000 does it serialize the response,
 * report it through ErrorReporter with the dispatcher's signature, and store it under the
 * response's prefixed key. The optional callback is registered with ReportRegistry at the end,
 * whether or not that storing happened. The two early returns, an empty key or a failed
 * serialization, skip the callback.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;

final class RequestTask extends SafeRunnable {
    private static char[] encodedChars = {};
    private static long xorKey = -2181314917347381994L;
    private EventDispatcher eventDispatcher;
    private JsonResponse response;
    private SafeRunnable callback;

    RequestTask(EventDispatcher eventDispatcher, JsonResponse response, SafeRunnable callback) {
        this.eventDispatcher = eventDispatcher;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int count = this.eventDispatcher.executor.getCode(this.eventDispatcher.prependPrefix(decode((char) (64490 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), KeyEvent.keyCodeFromString("") + 1, ExpandableListView.getPackedPositionGroup(0L)).intern()));
        // A count above the limit skips reporting and storing but still reaches the callback; for
        // example 10001 jumps straight to the callback step.
        if (count <= 10000) {
            String key = this.eventDispatcher.buildKey(this.response);
            // TextUtils.isEmpty is true for null or zero length; since the key is prefix plus
            // body, it is empty only when both add no characters, and then the error is reported
            // and the callback is not run.
            if (TextUtils.isEmpty(key)) {
                ErrorReporter.report(this.eventDispatcher.buildSignature(), decode((char) TextUtils.indexOf("", "", 0), KeyEvent.getDeadChar(0, 0) + 12, Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L)).intern(), decode((char) (ImageFormat.getBitsPerPixel(0) + 1), 45 - (ViewConfiguration.getScrollBarSize() >> 8), (android.os.Process.myTid() >> 22) + 13).intern(), true);
                return;
            }
            String json;
            try {
                json = this.response.toJson().toString();
            } catch (JSONException e) {
                // A serialization failure returns quietly, skipping the report, the store and the
                // callback.
                return;
            }
            String signature = this.eventDispatcher.buildSignature();
            String category = decode((char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) - 1), 12 - TextUtils.indexOf("", ""), 1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
            String message = decode((char) TextUtils.indexOf("", ""), 15 - (ViewConfiguration.getScrollBarSize() >> 8), 57 - TextUtils.lastIndexOf("", '0')).intern();
            // The same JSON string is both reported here and stored on the next line, so the
            // report always comes before the store.
            ErrorReporter.reportError(signature, category, message, json, true);
            this.eventDispatcher.executor.store(key, json);
        }

        SafeRunnable callback = this.callback;
        if (callback != null) {
            // The callback is not run directly here but handed to ReportRegistry.register.
            ReportRegistry.register(callback);
        }
    }

    // XOR-decodes a slice of the encoded character table
    private static String decode(char seed, int length, int offset) {
        String result;
        // Shares the static DecodeLock.index with EventDispatcher.decode, so the same lock must
        // guard both.
        synchronized (DecodeLock.lock) {
            char[] chars = new char[length];
            DecodeLock.index = 0;
            while (DecodeLock.index < length) {
                chars[DecodeLock.index] = (char) (encodedChars[DecodeLock.index + offset] ^ DecodeLock.index * xorKey ^ seed);
                DecodeLock.index++;
            }
            result = new String(chars);
        }
        return result;
    }
}
