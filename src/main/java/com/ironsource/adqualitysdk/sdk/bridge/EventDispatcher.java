/*
 * Schedules work on the main-thread handler from AppExecutor: each post method wraps its arguments
 * and this dispatcher in a SafeRunnable task, and loadAsync posts an inline runnable that hands
 * the prefixed response body to the executor's deliver. The posted tasks call back into this
 * object for the shared executor, for prependPrefix, and for the signature built from the app key.
 * decode reads the static encodedChars table under DecodeLock.lock, because its loop index is
 * static state shared with other decoders.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONObject;

public final class EventDispatcher {
    private static char[] encodedChars = {};
    private static long xorKey = 2252599322734213388L;
    private final String prefix;
    private final int timeoutMs;
    private final String appKey;
    final AppExecutor executor;

    public EventDispatcher(String appKey, String prefix, AppExecutor executor) {
        this.prefix = prefix;
        this.timeoutMs = 10000;
        this.appKey = appKey;
        this.executor = executor;
    }

    public static JsonResponse parseJson(JSONObject json) {
        return new JsonResponse(json);
    }

    public final void postListResult(int value, ListCallback callback) {
        AppExecutor.mainHandler().post(new ListDispatchTask(this, value, callback));
    }

    public final void postCodeResult(IntCallback callback) {
        AppExecutor.mainHandler().post(new DispatchTask(this, callback));
    }

    public final void postRequest(JsonResponse response, SafeRunnable callback) {
        AppExecutor.mainHandler().post(new RequestTask(this, response, callback));
    }

    public final void loadAsync(final JsonResponse response) {
        final EventDispatcher eventDispatcher = this;
        AppExecutor.mainHandler().post(new SafeRunnable() {
            @Override
            public final void run() {
                // buildKey runs when the handler executes this runnable, not when loadAsync is
                // called, so the body is read at that later point.
                eventDispatcher.executor.deliver(eventDispatcher.buildKey(response));
            }
        });
    }

    String buildKey(JsonResponse response) {
        return this.prependPrefix(response.getBody());
    }

    String prependPrefix(String value) {
        // Plain string concatenation, so a null prefix or value becomes the text "null"; for
        // example prefix "ad_" and value "x" give "ad_x".
        return this.prefix + value;
    }

    final String buildSignature() {
        // The signature is assembled in a fixed order: first decoded fragment, then the app key,
        // then a second decoded fragment.
        StringBuilder signature = new StringBuilder(decode((char) (50941 - (ViewConfiguration.getTapTimeout() >> 16)), TextUtils.lastIndexOf("", '0') + 15, TextUtils.getTrimmedLength("")).intern());
        signature.append(this.appKey);
        signature.append(decode((char) (2435 - Gravity.getAbsoluteGravity(0, 0)), KeyEvent.normalizeMetaState(0) + 1, 14 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
        return signature.toString();
    }

    // XOR-decodes a slice of the encoded character table
    private static String decode(char seed, int length, int offset) {
        String result;
        // The lock is needed because DecodeLock.index is static and also used by
        // RequestTask.decode; without it, two threads decoding at once would overwrite each
        // other's position.
        synchronized (DecodeLock.lock) {
            char[] chars = new char[length];
            DecodeLock.index = 0;
            while (DecodeLock.index < length) {
                // Each output char is the table entry at offset plus i, XORed with i times xorKey
                // and with seed, then cut to 16 bits by the char cast; at i = 0 only the seed
                // changes the entry.
                chars[DecodeLock.index] = (char) (encodedChars[DecodeLock.index + offset] ^ DecodeLock.index * xorKey ^ seed);
                DecodeLock.index++;
            }
            result = new String(chars);
        }
        return result;
    }

    public interface IntCallback {
        void onResult(int value);
    }

    public interface ListCallback {
        void onResult(List<JsonResponse> responses);
    }
}
