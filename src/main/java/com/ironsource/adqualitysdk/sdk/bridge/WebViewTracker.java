/*
 * Keeps a set of WebViews under watch and turns what happens in them into state, event and
 * navigation JSON for the base tracker. attachWebView gives each view a WebViewSession in a weak
 * map, marks the first one as the primary session and registers a per-view listener and a layout
 * listener. The listener splits bridge messages of the form "qualifier?payload" and routes them to
 * refresh, state, event, send or debug-log handling. It also reports page starts, page finishes
 * and URL changes. configure must run first, because refreshView forwards nothing until
 * trackingEnabled is set, and release undoes every registration.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks attached WebViews and forwards their bridge messages and page events.
 *
 * @param <T> value resolved for each WebView by {@link #resolveState(WebView)}
 */
public abstract class WebViewTracker<T> extends BaseTracker implements View.OnLayoutChangeListener {
    /**
     * XOR constant that decryptString applies to every character, together with a per-position
     * term.
     */
    private static long decryptKey = -1356093769451569962L;
    /**
     * The session of the first view attached; getWebView and getSessionState read it, and release
     * sets it back to null.
     */
    private WebViewSession webViewSession;
    /**
     * Keys are held weakly, so an entry disappears once its WebView is no longer strongly
     * reachable elsewhere.
     */
    private Map<WebView, WebViewSession> sessionsByView = new WeakHashMap<>();
    /**
     * Null until configure runs; refreshView only reaches it when trackingEnabled is true, and
     * configure sets that flag at the same time.
     */
    private BridgeHandler bridgeHandler;
    /**
     * Prefixes checked by onPageStarted; a null or empty list means every started URL is reported.
     */
    List<String> urlPrefixes;
    /**
     * When false, onPageStarted reports nothing, whatever urlPrefixes holds.
     */
    boolean urlFilterEnabled;
    /**
     * Gates refreshView, so with it false no view is ever handed to the bridge handler.
     */
    private boolean trackingEnabled;
    /**
     * Returned by getSessionId for every target.
     */
    private String sessionId;
    /**
     * One listener per attached view, in attach order; release uses it to detach them all.
     */
    private List<SessionListener> listeners = new ArrayList();


    /**
     * Goes through populateState so the attached flag is written before the base class adds its
     * own fields.
     */
    @Override
    public final void fillStateData(JSONObject jsonObject, Object webView, Object state) {
        populateState(jsonObject, (WebView) webView, (T) state);
    }

    /**
     * Goes through removeStateKey, so the STATE key is removed before the base class clears its
     * data.
     */
    @Override
    public final void clearStateData(JSONObject jsonObject, Object webView, Object state) {
        removeStateKey(jsonObject, (WebView) webView, (T) state);
    }

    /**
     * Supplies the per-view value that is passed along with every bridge message, navigation and
     * URL-change report.
     */
    abstract T resolveState(WebView webView);

    final void configure(String bridgeName, List<String> prefixes, boolean trackingEnabled,
        boolean urlFilterEnabled, boolean infoEnabled) {
        this.trackingEnabled = trackingEnabled;
        this.bridgeHandler = new BridgeHandler(bridgeName, infoEnabled);
        this.urlFilterEnabled = urlFilterEnabled;
        this.urlPrefixes = prefixes;
    }

    /**
     * Each session is asked to remove every listener in the list, not only the one added for it.
     * After the map is cleared, views can be attached again from scratch.
     */
    public final void release() {
        for (WebView wv : this.sessionsByView.keySet()) {
            wv.removeOnLayoutChangeListener(this);
            WebViewSession ses = this.sessionsByView.get(wv);
            for (SessionListener listener : this.listeners) {
                ses.removeListener(listener);
            }
        }
        this.listeners.clear();
        this.webViewSession = null;
        this.sessionsByView.clear();
    }

    /**
     * Null before the first attach and after release; later views never replace the primary one.
     */
    public final WebView getWebView() {
        if (this.webViewSession != null) {
            return this.webViewSession.getWebView();
        }
        return null;
    }

    /**
     * Always the primary session's listener, even when the event comes from another attached view.
     */
    final WebClientHooks.WebClientListener getSessionState() {
        if (this.webViewSession != null) {
            return this.webViewSession.getListener();
        }
        return null;
    }

    public final void attachWebView(WebView wv) {
        // Null views and views already in the map are skipped, so a repeated attach adds no second
        // listener.
        if (wv != null && !this.sessionsByView.containsKey(wv)) {
            WebViewSession ses = WebViewSession
                    .create(wv, decryptString("", 48646 - android.os.Process.getGidForName("")).intern());
            if (this.webViewSession == null) {
                this.webViewSession = ses;
            }
            // The session must be in the map before refreshView, because refreshView looks it up
            // there.
            this.sessionsByView.put(wv, ses);
            SessionListener listener = createListener();
            this.listeners.add(listener);
            ses.addListener(listener);
            refreshView(wv);
            wv.addOnLayoutChangeListener(this);
        }
    }

    /**
     * Only views still in the map are refreshed; any Throwable is caught and logged, so a failure
     * never escapes the layout pass.
     */
    @Override
    public void onLayoutChange(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        try {
            if (v instanceof WebView && this.sessionsByView.containsKey(v)) {
                refreshView((WebView) v);
            }
        } catch (Throwable e) {
            // The seed is a fixed base plus the sign (-1, 0 or 1) of the thread CPU time.
            String tag = decryptString("", View.MeasureSpec.getMode(0) + 60493).intern();
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            DebugLogger.log(tag,
                    decryptString("", (currentThreadTimeMillis < -1L ? -1
                            : currentThreadTimeMillis == -1L ? 0 : 1) + 5350).intern(), e, false);
        }
    }

    /**
     * Every element goes through attachWebView, so null entries and duplicates are skipped; a null
     * list does nothing.
     */
    public final void attachWebViews(List<WebView> webViews) {
        if (webViews != null) {
            for (WebView wv : webViews) {
                attachWebView(wv);
            }
        }
    }

    /**
     * A new listener is built for each attached view; its callbacks call back into the tracker's
     * shared state and abstract hooks.
     */
    private SessionListener createListener() {

        return new SessionListener() {
            private static final long decoderKey = -167814694088368444L;
            private static final char pairKeyA = '\u4f92';
            private static final char pairKeyB = '\ua78f';
            private static final char pairKeyC = '\u8026';
            private static final char pairKeyD = '\u6a5a';

            // The message is "<qualifier>?<url-encoded JSON payload>"
            @Override
            public final void onBridgeMessage(WebView webView, String source, String message) {
                // Splits at the first '?' (char 63): "x?%7B%7D" gives qualifier "x" and query
                // "%7B%7D", which decodeJsonPayload turns into "{}".
                String qualifier = message.substring(0, message.indexOf(63));
                String query = message.substring(message.indexOf(63) + 1);
                // Qualifiers are compared in order and the first match wins; a qualifier matching
                // none of the five is ignored.
                if (qualifier.equals(decryptPair("", 6 - Color.alpha(0)).intern())) {
                    WebViewTracker.this.refreshView(webView);
                } else if (qualifier.equals(decryptPair("", TextUtils.getCapsMode("", 0, 0) + 6).intern())) {
                    JSONObject json = decodeJsonPayload(query);
                    // The payload becomes the state object, and populateState adds the attached
                    // flag to it.
                    populateState(json, webView, resolveState(webView));
                } else if (qualifier.equals(decryptXor("", ImageFormat.getBitsPerPixel(0) + 1).intern())) {
                    JSONObject json = decodeJsonPayload(query);
                    // Events carry the primary session's listener, not the listener of the view
                    // that sent them.
                    trackEvent(json, webView, getSessionState(), resolveState(webView));
                } else if (qualifier
                        .equals(decryptXor("", android.os.Process.myTid() >> 22).intern())) {
                    JSONObject json = decodeJsonPayload(query);
                    // STATE is stripped from the payload before it is handed to sendState.
                    json.remove(JsonKeys.STATE);
                    sendState(json, webView, resolveState(webView));
                } else if (qualifier
                        .equals(decryptXor("", KeyEvent.keyCodeFromString("")).intern())) {
                    JSONObject json = decodeJsonPayload(query);
                    // Four fields are read with optString, so a missing key is passed on as an
                    // empty string, not as an error.
                    DebugLogger.logEvent(
                            json.optString(decryptPair("",
                                    3 - (ViewConfiguration.getScrollBarSize() >> 8)).intern()),
                            json.optString(decryptPair(
                                    "",
                                    5 - (android.os.Process.myPid() >> 22)).intern()
                            ),
                            json.optString(decryptPair(
                                    "",
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 6).intern())
                            ,
                            json.optString(decryptPair("", 5 - TextUtils.getOffsetBefore("", 0)).intern()));
                }
            }

            @Override
            public final void onPageStarted(WebView webView, String url, boolean requested) {
                if (WebViewTracker.this.urlFilterEnabled) {
                    if (WebViewTracker.this.urlPrefixes != null
                            && !WebViewTracker.this.urlPrefixes.isEmpty()) {
                        for (String prefix : WebViewTracker.this.urlPrefixes) {
                            if (url.startsWith(prefix)) {
                                reportUrl(webView, url, requested);
                                return;
                            }
                        }
                    } else {
                        reportUrl(webView, url, requested);
                    }
                }
            }

            @Override
            public final void onPageFinished(WebView webView) {
                // A finished page triggers the same refresh as a layout change, so a client
                // replaced during loading is caught.
                WebViewTracker.this.refreshView(webView);
            }

            // The REQUESTED key is only written when requested is true. If a put fails, the error
            // is reported and trackNavigation still receives whatever fields were written.
            private void reportUrl(WebView webView, String url, boolean requested) {
                JSONObject jsonObject = IronSourceNetworkBridge.jsonObjectInit();
                try {
                    jsonObject.put(JsonKeys.URL, url);
                    jsonObject
                            .put(JsonKeys.EVENT, decryptPair("", 3 - Drawable.resolveOpacity(0, 0)).intern());
                    jsonObject.put(JsonKeys.ORIGINAL_URL, webView.getOriginalUrl());
                    if (requested) {
                        jsonObject.put(JsonKeys.REQUESTED, true);
                    }
                } catch (JSONException e) {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    ErrorReporter.reportMessage(decryptPair("",
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15).intern(),
                            decryptPair("", 27 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern() + e
                                    .getLocalizedMessage());
                }
                trackNavigation(jsonObject, webView, getSessionState(), resolveState(webView));
            }

            @Override
            public final void onUrlChanged(WebView webView, String url) {
                // The page URL and type are nested under PAYLOAD. Unlike the event path, this
                // passes this listener, not the primary session's one.
                try {
                    JSONObject eventParams = IronSourceNetworkBridge.jsonObjectInit();
                    eventParams.put(JsonKeys.PAGE_URL, url);
                    eventParams.put(JsonKeys.TYPE, JsonKeys.EVENT_NAME);
                    JSONObject bridgeMessage = IronSourceNetworkBridge.jsonObjectInit();
                    bridgeMessage.put(JsonKeys.PAYLOAD, eventParams);
                    trackUrlChange(bridgeMessage, webView, this, resolveState(webView));
                } catch (Exception e) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    String tag = decryptPair("",
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15).intern();
                    float minVolume = AudioTrack.getMinVolume();
                    DebugLogger.log(tag,
                            decryptXor("", minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(),
                            e, false);
                }
            }

            // Decodes an obfuscated string literal, two chars per block over 16 rounds.
            private String decryptPair(String encoded, int length) {
                // Characters are handled in pairs, reading index and index+1, so the input length
                // is expected to be even. The length argument keeps only the first length decoded
                // characters.
                char[] chars = null;
                if (encoded != null) {
                    chars = encoded.toCharArray();
                }
                // CipherLock.index is shared static state, so the lock keeps concurrent decodes
                // from overwriting each other's position.
                synchronized (CipherLock.lock) {

                    char[] decoded = new char[chars.length];
                    CipherLock.index = 0;
                    char[] block = new char[2];
                    while (CipherLock.index < chars.length) {
                        block[0] = chars[CipherLock.index];
                        block[1] = chars[CipherLock.index + 1];
                        int sum = 58224;
                        // Each round first updates the second char from shifted copies of the
                        // first plus two key chars, then updates the first from the new second.
                        // The running sum starts at 58224 and drops by 40503 per round.
                        for (int round = 0; round < 16; round++) {
                            char high = block[1];
                            char low = block[0];
                            char next = (char) (high - (low + sum ^ (low << 4) + pairKeyD
                                    ^ (low >>> 5) + pairKeyA));
                            block[1] = next;
                            int mixed = next + sum ^ (next << 4) + pairKeyB;
                            block[0] = (char) (low - ((next >>> 5) + pairKeyC ^ mixed));
                            sum -= 40503;
                        }
                        decoded[CipherLock.index] = block[0];
                        decoded[CipherLock.index + 1] = block[1];
                        CipherLock.index += 2;
                    }
                    return new String(decoded, 0, length);
                }
            }

            // Decodes an obfuscated string literal; the first four chars act as the key stream.
            private String decryptXor(String encoded, int seed) {
                // Chars from index 4 onward are XORed with one of the first four chars (index % 4)
                // and with offset * decoderKey. The four lead chars are then left out of the
                // returned string.
                char[] chars = null;
                if (encoded != null) {
                    chars = encoded.toCharArray();
                }
                // ByteDecoderState's index and offset are static, so all three steps stay under
                // one lock.
                synchronized (ByteDecoderState.lock) {

                    char[] decodeWithAnchor = ByteDecoderState.decodeBytes(
                            decoderKey,
                            chars,
                            seed
                    );
                    ByteDecoderState.index = 4;
                    while (ByteDecoderState.index < decodeWithAnchor.length) {
                        ByteDecoderState.offset = ByteDecoderState.index - 4;
                        decodeWithAnchor[ByteDecoderState.index] = (char) (decodeWithAnchor[ByteDecoderState.index] ^ (decodeWithAnchor[ByteDecoderState.index % 4] ^
                                (ByteDecoderState.offset * decoderKey)));
                        ByteDecoderState.index++;
                    }
                    return new String(decodeWithAnchor, 4, decodeWithAnchor.length - 4);
                }
            }
        };
    }

    /**
     * Runs only when tracking is on and the session reports ready. A view whose client is no
     * longer wrapped has its session detached before it is passed to the handler. The view must
     * already be in the map.
     */
    private void refreshView(WebView wv) {
        WebViewSession ses = this.sessionsByView.get(wv);
        if (this.trackingEnabled && ses.isReady()) {
            if (!WebViewHelper.hasWrappedClient(wv)) {
                ses.detach();
            }
            forwardToHandler(wv);
        }
    }

    private void forwardToHandler(WebView webView) {
        this.bridgeHandler.handle(webView);
    }

    /**
     * URL-decodes with a charset name from decryptString. An empty result or any exception yields
     * a new empty JSONObject, so callers never receive null.
     */
    private static JSONObject decodeJsonPayload(String b64) {
        try {
            String decoded = URLDecoder.decode(b64, decryptString("", 18401 - TextUtils.getTrimmedLength("")).intern());
            if (!TextUtils.isEmpty(decoded)) {
                return IronSourceNetworkBridge.jsonObjectInit(decoded);
            }
        } catch (Exception e) {
            ErrorReporter.report(decryptString("", View.MeasureSpec.getSize(0) + 60493).intern(),
                    decryptString("", TextUtils.indexOf("", '0', 0, 0) + 15414).intern(), e);
        }
        return IronSourceNetworkBridge.jsonObjectInit();
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The target is ignored; every caller gets the id last passed to setSessionId, or null if none
     * was set.
     */
    @Override
    public final String getSessionId(Object target) {
        return this.sessionId;
    }

    /**
     * The flag is true when the view has a window token, that is, when it is attached to a window.
     * A null view adds nothing, and a JSON error is swallowed.
     */
    private static void putAttachedFlag(JSONObject state, WebView webView) {
        if (webView != null) {
            try {
                state.put(JsonKeys.ATTACHED, webView.getWindowToken() != null);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Also called directly by the bridge-message handler, so state pushed from page script gets
     * the same attached flag.
     */
    public final void populateState(JSONObject jsonObject, WebView webView, T state) {
        putAttachedFlag(jsonObject, webView);
        super.fillStateData(jsonObject, webView, state);
    }

    /**
     * STATE is removed before the base class clears the rest.
     */
    private void removeStateKey(JSONObject state, WebView webView, T value) {
        state.remove(JsonKeys.STATE);
        super.clearStateData(state, webView, value);
    }

    // Decodes an obfuscated string literal by XOR with the position and key.
    private static String decryptString(String encoded, int seed) {
        char[] chars = null;
        if (encoded != null) {
            chars = encoded.toCharArray();
        }
        synchronized (XorDecoderState.lock) {
            XorDecoderState.seed = seed;
            char[] decoded = new char[chars.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < chars.length) {
                decoded[XorDecoderState.index] = (char) (chars[XorDecoderState.index]
                        ^ XorDecoderState.index * XorDecoderState.seed ^ decryptKey);
                XorDecoderState.index++;
            }
            return new String(decoded);
        }
    }
}
