/*
 * Routes ad lifecycle callbacks and tracked events to an ISAdQualityAdListener, to registered
 * EventSinks and to an EventFactory. Displayed and closed events go straight to the listener on
 * the caller's thread. The other notify methods queue sendEvent on the Handler, where sinks may
 * enrich the params before the ad id and event id are moved into a separate config object for
 * dispatch. trackEvent drops repeats by a displayId/id key under a lock, then samples by the
 * manager's rate before notifying sinks and sending.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventBridge {
  /**
   * Round keys for decodeText's block cipher: keyPart2 and keyPart3 feed the right-half update,
   * and keyPart0 and keyPart1 feed the left-half one.
   */
  private static char keyPart3 = '\u6ca1';
  private static char keyPart1 = '\u2df5';
  /**
   * Mixed into every char by decodeXor, along with the index-times-key term.
   */
  private static long xorKey = 7061718378682337873L;
  private static char keyPart0 = '\u1499';
  private static char keyPart2 = '\u01ce';
  private EventFactory eventFactory;
  private Handler handler;
  private ISAdQualityAdListener adListener;
  /**
   * A HashSet, so each sink is held once and the order in which sinks are visited is unspecified.
   */
  private Set<EventSink> listeners = new HashSet();
  /**
   * Guarded by synchronizing on this set itself; nothing here removes keys, so it grows for the
   * bridge's lifetime.
   */
  private Set<String> sentEvents = new HashSet();

  public AdEventBridge(Handler handler, EventFactory eventFactory) {
    this.eventFactory = eventFactory;
    this.handler = handler;
  }

  public final void setListener(ISAdQualityAdListener adListener) {
    this.adListener = adListener;
  }

  public final void notifyAdDisplayed(JSONObject params) {
    // A missing ad type reads as 0 through optInt before it is converted.
    int adType = params.optInt(EventKeys.AD_TYPE);
    if (this.adListener != null) {
      this.adListener.adDisplayed(params.optString(EventKeys.AD_ID), ISAdQualityAdType.fromInt(adType));
    }

  }

  public final void notifyAdClosed(JSONObject params) {
    if (this.adListener != null) {
      this.adListener.adClosed(params.optString(EventKeys.AD_ID), ISAdQualityAdType.fromInt(params.optInt(EventKeys.AD_TYPE)));
    }

  }

  public final void notifyAdOpened(JSONObject params) {
    // From here on, each notify method posts to the handler with its own event name; the caller's
    // params object is passed on as is and is modified later in sendEvent.
    this.postEvent(decodeText("", Color.alpha(0) + 11).intern(), params);
  }

  public final void notifyAdStarted(JSONObject params) {
    this.postEvent(decodeXor("", (KeyEvent.getMaxKeyCode() >> 16) + 62981).intern(), params);
  }

  public final void notifyAdEnded(JSONObject params) {
    this.postEvent(decodeXor("", 17862 - (byte) KeyEvent.getModifierMetaStateMask()).intern(), params);
  }

  public final void notifyAdRewarded(JSONObject params) {
    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
    this.postEvent(decodeXor("",
        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 26759).intern(), params);
  }

  public final void notifyAdCompleted(JSONObject params) {
    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
    this.postEvent(decodeText("",
        12 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(), params);
  }

  public final void notifyAdLeftApp(JSONObject params) {
    this.postEvent(decodeXor("", 27103 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), params);
  }

  public final void notifyAdExpired(JSONObject params) {
    this.postEvent(decodeXor("", TextUtils.indexOf("", '0', 0, 0) + 24470).intern(), params);
  }

  public final void postEvent(final String eventName, final JSONObject params) {
    // Defers sendEvent to the handler's thread, so sinks and the factory run there in the order
    // the posts were made.
    this.handler.post(new HandlerTask() {
      @Override
      public final void execute() {
        AdEventBridge.this.sendEvent(eventName, params);
      }
    });
  }

  private void sendEvent(String eventName, JSONObject params) {
    // Sinks run first, so they see the full params, including both ids, before those ids are
    // stripped out.
    this.notifyListeners(eventName, params);
    JSONObject config = IronSourceNetworkBridge.jsonObjectInit();

    try {
      // remove returns null when the key is absent, and put with a null value stores nothing, so a
      // missing id is simply left out of config.
      config.put(EventKeys.AD_ID, params.remove(EventKeys.AD_ID));
      config.put(EventKeys.EVENT_ID, params.remove(EventKeys.EVENT_ID));
    } catch (JSONException ignored) {
    }

    this.eventFactory.dispatch(eventName, params, config);
  }

  public final void reportEvent(String type, String id, String displayId, String sessionId) {
    this.trackEvent(type, id, displayId, sessionId, null, false);
  }

  public final void trackEvent(String type, String id, String displayId, String sessionId, JSONObject params, boolean force) {
    synchronized (this.sentEvents) {
      String key = displayId + decodeXor("", 28591 - TextUtils.indexOf("", "")).intern() + id;
      // A repeated displayId/id pair is dropped unless force or the manager's force-send flag is
      // set.
      if (this.sentEvents.contains(key) && !force && !AdQualityManager.getInstance().shouldForceSend()) {
        return;
      }
      // The key is recorded before sampling, so an event that loses the random draw still counts
      // as sent on later calls.
      this.sentEvents.add(key);
    }
    // Math.random()*100 lies in [0,100): with a rate of 25 about one call in four passes, and full
    // sampling's 100 always passes.
    if (Math.random() * 100.0D < AdEventBridge.getSamplingRate()) {
      JSONObject event = EventFactory.create(type, id, displayId, sessionId, params);
      this.notifyListeners(decodeText("", 8 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(), event);
      this.eventFactory.send(decodeText("", 7 - android.os.Process.getGidForName("")).intern(), event);
      return;
    }
    // Events that fail sampling are reported through ErrorReporter instead of being sent.
    ErrorReporter.report(decodeText("", 11 - View.resolveSizeAndState(0, 0, 0)).intern(), decodeText("", 49 - (KeyEvent.getMaxKeyCode() >> 16)).intern());
  }

  private void notifyListeners(String eventName, JSONObject event) {
    // Iterates over a copy, so a sink that calls addListener inside handle does not break the
    // loop.
    for (Object listener : new HashSet<EventSink>(this.listeners)) {
      JSONObject data = ((EventSink) listener).handle(eventName, event);
      if (data != null) {
        // Merges into the same event object, so later sinks and the final send see each earlier
        // sink's data.
        JsonUtils.merge(event, data);
      }
    }

  }

  public final void addListener(EventSink sink) {
    this.listeners.add(sink);
  }

  private static double getSamplingRate() {
    // Returns a percentage: 100 when full sampling is on, otherwise the manager's configured rate.
    return AdQualityManager.getInstance().isFullSampling() ? 100.0D : AdQualityManager.getInstance().getSamplingRate();
  }

  // Decrypts an embedded string in two-char blocks with a 16-round TEA-style cipher.
  private static String decodeText(String text, int len) {
    char[] cipher = text != null ? text.toCharArray() : null;
    // The loop index lives in shared static state, so the whole decode must hold this lock.
    synchronized (BlockCipherState.lock) {
      char[] chars = new char[cipher.length];
      char[] block = new char[2];
      // Input is read two chars at a time, so it needs an even length; len then trims the output.
      for (BlockCipherState.index = 0; BlockCipherState.index < cipher.length; BlockCipherState.index += 2) {
        block[0] = cipher[BlockCipherState.index];
        block[1] = cipher[BlockCipherState.index + 1];
        // Each block runs 16 rounds, with sum starting at 58224 and dropping by 40503 per round;
        // the right half is updated first from the left, then the left from the new right.
        int sum = 58224;
        for (int round = 0; round < 16; round++) {
          char right = block[1];
          char left = block[0];
          // The char casts keep each half to 16 bits, so all arithmetic wraps modulo 65536.
          char newRight = (char) (right - (left + sum ^ (left << 4) + keyPart2 ^ (left >>> 5) + keyPart3));
          block[1] = newRight;
          int mixed = newRight + sum ^ (newRight << 4) + keyPart0;
          block[0] = (char) (left - ((newRight >>> 5) + keyPart1 ^ mixed));
          sum -= 40503;
        }
        chars[BlockCipherState.index] = block[0];
        chars[BlockCipherState.index + 1] = block[1];
      }
      return new String(chars, 0, len);
    }
  }

  private static String decodeXor(String text, int key) {
    char[] cipher = text != null ? text.toCharArray() : null;
    synchronized (XorCipherState.lock) {
      XorCipherState.key = key;
      char[] chars = new char[cipher.length];
      for (XorCipherState.index = 0; XorCipherState.index < cipher.length; XorCipherState.index++) {
        // Char i is XORed with i*key and with xorKey; the cast keeps only the low 16 bits of the
        // long result.
        chars[XorCipherState.index] = (char) (int) (cipher[XorCipherState.index]
            ^ XorCipherState.index * XorCipherState.key ^ xorKey);
      }
      return new String(chars);
    }
  }
}
