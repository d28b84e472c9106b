/*
 * Sits between a WebView and two WebViewClient instances, giving each callback first to the
 * primary client and then to the fallback client, or to the base WebViewClient behaviour when
 * there is no fallback. The public overrides at the end first notify CreativeInfoManager or
 * BrandSafetyUtils and then call the matching *_aop method, which holds the delegation; the other
 * callbacks delegate directly. A Throwable from the primary is caught and logged through
 * DebugLogger, so the fallback still runs. Calls into the fallback are guarded only in the two
 * URL-override paths and in onFormResubmission. Log tags and messages are rebuilt at runtime by
 * two static decoders that share lock-guarded static state, and dispatch lets a script caller read
 * either client by name.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.http.SslError;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.List;

// Passes every callback to the primary client first, then to the fallback client or the default behaviour.
public class DelegatingWebViewClient extends WebViewClient implements WebViewHooks.WebClientListener, Invocable {

    /**
     * Receives every callback after the primary and may itself be another DelegatingWebViewClient,
     * which the URL-override paths walk recursively. When null, the base WebViewClient
     * implementation runs instead.
     */
    private WebViewClient fallbackClient;
    /**
     * Consulted first for every callback, and its exceptions are logged and swallowed. A null
     * primary makes each primary call throw NullPointerException, which the same catch absorbs, so
     * callbacks then act as if only the fallback were installed, apart from a log entry.
     */
    private WebViewClient primaryClient;

    /**
     * Both references are stored as given, with no null checks; note the argument order is
     * fallback first, primary second.
     */
    public DelegatingWebViewClient(WebViewClient fallbackClient, WebViewClient primaryClient) {
        this.fallbackClient = fallbackClient;
        this.primaryClient = primaryClient;
    }

    /**
     * True only for a non-null fallback whose runtime class is a subclass rather than
     * WebViewClient itself. A plain WebViewClient fallback counts as none here, so the String URL
     * path goes to super, which is the same base implementation.
     */
    private boolean hasCustomFallback() {
        return fallbackClient != null && !fallbackClient.getClass().equals(WebViewClient.class);
    }

    private WebViewClient getFallbackClient() {
        return fallbackClient;
    }

    /**
     * Typed as Object because dispatch, which reads it, returns Object.
     */
    private Object getPrimaryClient() {
        return primaryClient;
    }

    // When doSuperOverride is set, the request counts as handled and is passed on down the chain.
    private boolean shouldOverrideRequestInternal(WebView view, WebResourceRequest request, boolean doSuperOverride) {
        // Evaluation order matters: the primary's shouldOverrideUrlLoading runs before
        // doSuperOverride is tested, so every primary along the chain sees the request even when
        // an earlier link has already decided to override.
        try {
            if (primaryClient.shouldOverrideUrlLoading(view, request) || doSuperOverride) {
                // Walks the rest of the chain with doSuperOverride set so nested primaries are
                // notified; the nested result is ignored because this link returns true anyway.
                // Example: A(primary P1, fallback B(primary P2, fallback C)); P1 returns true, B's
                // internal call runs P2, C is not a DelegatingWebViewClient so B returns true, and
                // A returns true without C ever being asked.
                if (fallbackClient instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) fallbackClient).shouldOverrideRequestInternal(view, request, true);
                }
                return true;
            }
        } catch (Throwable t) {
            // A primary failure is logged and then treated like a false answer, so control
            // continues to the fallback below.
            DebugLogger.log(
                    decryptText("", 4943 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),
                    decryptKeyed(new int[]{}, TextUtils.lastIndexOf("", '0', 0) + 55).intern(),
                    t,
                    false
            );
        }
        // Unlike the String URL variant, any non-null fallback is consulted here, including a
        // plain WebViewClient; a throw from it is logged and control drops to the base
        // implementation.
        if (fallbackClient != null) {
            try {
                return fallbackClient.shouldOverrideUrlLoading(view, request);
            } catch (Throwable t) {
                DebugLogger.log(
                        decryptText("", 4943 - TextUtils.getTrimmedLength("")).intern(),
                        decryptKeyed(new int[]{}, 56 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(),
                        t,
                        false
                );
            }
        }
        // Reached when there is no fallback or the fallback threw.
        return super.shouldOverrideUrlLoading(view, request);
    }

    // When doSuperOverride is set, the URL counts as handled and is passed on down the chain.
    private boolean shouldOverrideUrlLoadingInternal(WebView view, String url, boolean doSuperOverride) {
        // Same chaining as the request variant above, applied to the String URL callback.
        try {
            if (primaryClient.shouldOverrideUrlLoading(view, url) || doSuperOverride) {
                if (fallbackClient instanceof DelegatingWebViewClient) {
                    ((DelegatingWebViewClient) fallbackClient).shouldOverrideUrlLoadingInternal(view, url, true);
                }
                return true;
            }
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", TextUtils.getCapsMode("", 0, 0) + 4943).intern(),
                    decryptText("", View.MeasureSpec.getSize(0) + 53857).intern(),
                    t,
                    false
            );
        }
        // Only a fallback whose class is a WebViewClient subclass is asked; a null or plain
        // WebViewClient fallback skips straight to super.
        if (hasCustomFallback()) {
            try {
                return fallbackClient.shouldOverrideUrlLoading(view, url);
            } catch (Throwable t) {
                String tag = decryptText("", 4943 - ExpandableListView.getPackedPositionGroup(0L)).intern();
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                DebugLogger.log(
                        tag,
                        decryptText("", (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 42101).intern(),
                        t,
                        false
                );
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Body of onLoadResource, run after CreativeInfoManager has been notified. Only the primary
     * call is guarded, so an exception from the fallback or super reaches the WebView caller.
     */
    public void onLoadResource_aop(WebView view, String url) {
        try {
            primaryClient.onLoadResource(view, url);
        } catch (Throwable t) {
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            DebugLogger.log(
                    decryptText("", (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 4942).intern(),
                    decryptKeyed(new int[]{}, TextUtils.getCapsMode("", 0, 0) + 35).intern(),
                    t,
                    false
            );
        }
        // A fallback replaces the base behaviour rather than adding to it; super runs only when no
        // fallback exists. The callbacks below follow the same rule.
        if (fallbackClient != null) {
            fallbackClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Body of onPageFinished, run after CreativeInfoManager.onWebViewPageFinished, with the same
     * order and guard as onLoadResource_aop.
     */
    public void onPageFinished_aop(WebView view, String url) {
        try {
            primaryClient.onPageFinished(view, url);
        } catch (Throwable t) {
            String tag = decryptText("", 4943 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            DebugLogger.log(
                    tag,
                    decryptText("", 59981 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    /**
     * Delegated directly, with no CreativeInfoManager or BrandSafetyUtils hook, as are the
     * remaining callbacks down to onRenderProcessGone.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            primaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable t) {
            String tag = decryptText("", 4943 - View.combineMeasuredStates(0, 0)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            DebugLogger.log(
                    tag,
                    decryptText("", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 42576).intern(),
                    t,
                    false
            );
        }
        if(fallbackClient != null) {
            fallbackClient.onPageStarted(view, url, favicon);
        }else {
            super.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Entry points for the two shouldOverrideUrlLoading overrides; starting with doSuperOverride
     * false lets the primary's own answer decide.
     */
    public boolean shouldOverrideUrlLoading_aop(WebView view, String url) {
        return shouldOverrideUrlLoadingInternal(view, url, false);
    }

    public boolean shouldOverrideUrlLoading_aop(WebView view, WebResourceRequest request) {
        return shouldOverrideRequestInternal(view, request, false);
    }

    /**
     * The primary may inspect the URL, but its returned response is discarded. The WebView gets
     * the fallback's response or the base one, after the caller passes it through
     * CreativeInfoManager.onWebViewResponse.
     */
    public WebResourceResponse shouldInterceptRequest_aop(WebView view, String url) {
        try {
            primaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 4943).intern(),
                    decryptKeyed(new int[]{}, TextUtils.lastIndexOf("", '0', 0) + 44).intern(),
                    t,
                    false
            );
        }
        // The fallback's response, null included, is returned as is.
        if (fallbackClient != null) {
            return fallbackClient.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Same as the String variant: the primary only observes the request, and the response comes
     * from the fallback or super before going through onWebViewResponseWithHeaders.
     */
    public WebResourceResponse shouldInterceptRequest_aop(WebView view, WebResourceRequest request) {
        try {
            primaryClient.shouldInterceptRequest(view, request);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", MotionEvent.axisFromString("") + 4944).intern(),
                    decryptKeyed(new int[]{}, TextUtils.indexOf("", "", 0, 0) + 43).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            return fallbackClient.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable t) {
            String tag = decryptText("", TextUtils.indexOf("", "", 0, 0) + 4943).intern();
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            DebugLogger.log(
                    tag,
                    decryptText("", 36607 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    /**
     * Numeric-code error callback; the WebResourceRequest overload further down follows the same
     * primary-then-fallback order.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            primaryClient.onReceivedError(view, errorCode, description, failingUrl);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", 4943 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    decryptText("", 12323 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            primaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", 4943 - Drawable.resolveOpacity(0, 0)).intern(),
                    decryptText("", 58693 - (ViewConfiguration.getTouchSlop() >> 8)).intern(),
                    t,
                    false
            );
        }
        // The fallback or base call is wrapped too, but only Error is caught, so a
        // RuntimeException from it still propagates to the WebView caller.
        try {
            if (fallbackClient != null) {
                fallbackClient.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        } catch (Error t) {
            DebugLogger.log(
                    decryptText("", 4943 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern(),
                    decryptText("", 51109 - View.combineMeasuredStates(0, 0)).intern(),
                    t,
                    false
            );
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        try {
            primaryClient.doUpdateVisitedHistory(view, url, isReload);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", (byte) KeyEvent.getModifierMetaStateMask() + 4944).intern(),
                    decryptKeyed(new int[]{}, 43 - Color.green(0)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * The primary and then the fallback or super each receive the same SslErrorHandler instance.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            primaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", ExpandableListView.getPackedPositionGroup(0L) + 4943).intern(),
                    decryptKeyed(new int[]{}, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 39).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            primaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", View.MeasureSpec.getSize(0) + 4943).intern(),
                    decryptText("", View.MeasureSpec.getSize(0) + 37337).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable t) {
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            DebugLogger.log(
                    decryptText("", 4942 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                    decryptKeyed(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 46).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            // The primary's boolean answer is not used; whether the key event is overridden comes
            // only from the fallback or super.
            primaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable t) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String tag = decryptText("", 4944 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern();
            int[] encrypted = {};
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            DebugLogger.log(
                    tag,
                    decryptKeyed(encrypted, 42 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            return fallbackClient.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            primaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable t) {
            long uptimeMillis = SystemClock.uptimeMillis();
            DebugLogger.log(
                    decryptText("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 4942).intern(),
                    decryptKeyed(new int[]{}, 40 - TextUtils.indexOf("", "")).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            primaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", View.getDefaultSize(0, 0) + 4943).intern(),
                    decryptKeyed(new int[]{}, 35 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 4943).intern(),
                    decryptKeyed(new int[]{}, 43 - TextUtils.getOffsetBefore("", 0)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        try {
            primaryClient.onPageCommitVisible(view, url);
        } catch (Throwable t) {
            String tag = decryptText("", View.MeasureSpec.makeMeasureSpec(0, 0) + 4943).intern();
            float minVolume = AudioTrack.getMinVolume();
            DebugLogger.log(
                    tag,
                    decryptText("", (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 42577).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            primaryClient.onReceivedError(view, request, error);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", 4942 - ExpandableListView.getPackedPositionChild(0L)).intern(),
                    decryptText("", TextUtils.getCapsMode("", 0, 0) + 12323).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            primaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4943).intern(),
                    decryptKeyed(new int[]{}, 40 - TextUtils.getCapsMode("", 0, 0)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            // The primary's return value is dropped here too, and only the fallback's answer is
            // returned.
            primaryClient.onRenderProcessGone(view, detail);
        } catch (Throwable t) {
            DebugLogger.log(
                    decryptText("", KeyEvent.normalizeMetaState(0) + 4943).intern(),
                    decryptKeyed(new int[]{}, 40 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(),
                    t,
                    false
            );
        }
        if (fallbackClient != null) {
            return fallbackClient.onRenderProcessGone(view, detail);
        }
        // With no fallback the render-process loss is reported as handled by returning true, and
        // super is not called.
        return true;
    }

    /**
     * Maps a method name to one of the two clients for script callers. methodArgs and context are
     * not read, and any other name yields null.
     */
    @Override
    public final Object dispatch(String methodName, List<Object> methodArgs, ScriptContext context) {
        // 65535 is the char value of -1 and serves as the no-match marker that falls through both
        // switches.
        char c = 65535;
        // The hash picks a candidate name cheaply and equals then confirms it, since distinct
        // strings can share a hash code.
        switch (methodName.hashCode()){
            case 368095040:
                // A failed equals check leaves the marker at 65535, and a match selects the
                // primary client.
                if (methodName.equals(decryptText("", 10223 - TextUtils.indexOf("", "")).intern()) != true) {
                    c = 65535;
                }else {
                    c = 1;
                }
                break;
            case 381550901:
                // A match here selects the fallback client; a mismatch keeps the no-match marker.
                if (methodName.equals(decryptText("", 61483 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()) == true) {
                    c = 0;
                }
                break;
        }

        switch (c){
            case 0:
                return getFallbackClient();
            case 1:
                return getPrimaryClient();
        }
        return null;
    }
  
    /**
     * Source table for the round keys in decryptKeyed. It is cloned on each call, so changes made
     * to the working copy never reach this array.
     */
    private static int[] keySchedule = {};
    /**
     * Mixed into every character in decryptText together with the per-call key.
     */
    private static long cipherKey = 4005835574305466146L;

    /**
     * Rebuilds a string one character at a time; encryptedText must be non-null, because a null
     * array reaches the length read inside the lock.
     */
    private static String decryptText(String encryptedText, int key) {
        String result;
        char[] toCharArray;
        if (encryptedText != null) {
            toCharArray = encryptedText.toCharArray();
        } else {
            toCharArray = null;
        }
        // CipherState keeps the key and loop index in shared static fields, so the lock stops
        // concurrent callers from overwriting each other's position mid-loop.
        synchronized (CipherState.lock) {
            CipherState.firstKey = key;
            char[] decoded = new char[toCharArray.length];
            CipherState.index = 0;
            while (CipherState.index < toCharArray.length) {
                // Each output char is the input char XORed with (index * key) XOR cipherKey, cut
                // to its low 16 bits by the char cast. At index 0 the product is 0, so the first
                // char meets only the low 16 bits of cipherKey. An int overflow in the product
                // does not change those surviving low bits.
                decoded[CipherState.index] = (char) (toCharArray[CipherState.index] ^ (CipherState.index * CipherState.firstKey ^ cipherKey));
                CipherState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }

    /**
     * Turns each pair of ints into four chars and keeps the first length chars. encrypted must
     * have an even length, and length may not exceed twice encrypted.length, or an index or bounds
     * exception follows.
     */
    private static String decryptKeyed(int[] encrypted, int length) {
        String result;
        // BlockCipher's left, right and blockIndex are shared statics, so the lock covers the
        // whole loop.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] output = new char[encrypted.length << 1];
            // Working on a clone means each call starts from the same static table, whatever
            // expandKey does to the copy before and after each block.
            int[] roundKeys = (int[]) keySchedule.clone();
            BlockCipher.blockIndex = 0;
            // blockIndex steps by 2 because each block consumes two ints, so the output offset
            // blockIndex << 1 advances by 4 chars, matching the four chars written per block.
            // Example: blockIndex 2 fills output[4] to output[7].
            while (BlockCipher.blockIndex < encrypted.length) {
                block[0] = (char) (encrypted[BlockCipher.blockIndex] >> 16);
                block[1] = (char) encrypted[BlockCipher.blockIndex];
                block[2] = (char) (encrypted[BlockCipher.blockIndex + 1] >> 16);
                block[3] = (char) encrypted[BlockCipher.blockIndex + 1];
                // The high and low 16-bit halves taken from each int are rejoined into 32-bit left
                // and right words.
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.expandKey(roundKeys);
                // Each of the sixteen rounds XORs left with a round key, XORs right with
                // mix(left), then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipher.left ^= roundKeys[round];
                    BlockCipher.right ^= BlockCipher.mix(BlockCipher.left);
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // Undoes the swap from the last round before the final XORs with entries 16 and
                // 17, so roundKeys must hold at least 18 entries.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right ^= roundKeys[16];
                BlockCipher.left ^= roundKeys[17];
                // The two words are split back into four 16-bit chars, high half first.
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.expandKey(roundKeys);
                output[BlockCipher.blockIndex << 1] = block[0];
                output[(BlockCipher.blockIndex << 1) + 1] = block[1];
                output[(BlockCipher.blockIndex << 1) + 2] = block[2];
                output[(BlockCipher.blockIndex << 1) + 3] = block[3];
                BlockCipher.blockIndex += 2;
            }
            // Keeping only the first length chars lets the text be shorter than the multiple of
            // four the blocks produce.
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * CreativeInfoManager is notified before any client sees the resource load.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        Logger.d("");
        CreativeInfoManager.onResourceLoaded("", view, url);
        onLoadResource_aop(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.d("");
        CreativeInfoManager.onWebViewPageFinished("", view, url);
        onPageFinished_aop(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Logger.d("");
        // The WebView receives CreativeInfoManager's return value, not the delegation result
        // directly, and the delegation runs before that call as its argument.
        return CreativeInfoManager.onWebViewResponseWithHeaders("", view, request,
                shouldInterceptRequest_aop(view, request));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.d("");
        return CreativeInfoManager.onWebViewResponse("", view, url,
                shouldInterceptRequest_aop(view, url));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger.d("");
        boolean shouldOverride = shouldOverrideUrlLoading_aop(view, request);
        // The decision is reported only after it is made and is returned unchanged, whatever
        // BrandSafetyUtils does with it.
        BrandSafetyUtils.onShouldOverrideUrlLoadingWithHeaders("", view, request, shouldOverride);
        return shouldOverride;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.d("");
        // String URL counterpart, so the rules of shouldOverrideUrlLoadingInternal apply,
        // including its hasCustomFallback check.
        boolean shouldOverride = shouldOverrideUrlLoading_aop(view, url);
        BrandSafetyUtils.onShouldOverrideUrlLoading("", view, url, shouldOverride);
        return shouldOverride;
    }

}
