/*
 * Holds one record of an action, page URL, title, progress value, visibility flag and close flag,
 * and lets a script runtime read and change it through handleCall. handleCall maps a method name
 * to a small index in two steps: String.hashCode picks a branch, then equals against a decoded
 * constant confirms the name. A second switch then runs the matching getter or setter. toJson
 * nests the action, progress, page URL and close flag under one key, and buildDisplayText joins
 * the title with decoded fragments. Each decoder holds a static lock while it uses the static
 * index fields of its helper class, so calls to the same decoder run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheStore extends BaseCommand implements Invocable {
    private String action;
    private String pageUrl;
    private boolean visible;
    /**
     * Starts as an empty string, so buildDisplayText never appends the text "null" unless a script
     * sets the title to null.
     */
    private String title = "";
    /**
     * -1.0 marks progress as unset, because toJson writes progress only when it is strictly
     * greater than -1.0, so -1.0, any lower value and NaN are all left out.
     */
    private double progress = -1.0d;
    private boolean closeEnabled = false;

    /**
     * Appends a decoded prefix, the title, a decoded separator, then one of two decoded words
     * chosen only by the visible flag.
     */
    private String buildDisplayText() {
        StringBuilder sb = new StringBuilder();
        sb.append(decryptChars("", TextUtils.getCapsMode("", 0, 0) + 10).intern());
        sb.append(this.title);
        sb.append(decryptChars("", TextUtils.indexOf("", "", 0, 0) + 1).intern());
        sb.append(isVisible() ? decryptChars("", 10 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern() : decryptChars("", Gravity.getAbsoluteGravity(0, 0) + 6).intern());
        return sb.toString();
    }

    public final void setAction(String str) {
        this.action = str;
    }

    /**
     * Unboxing means a null argument throws NullPointerException here rather than clearing
     * progress.
     */
    public final void setProgress(Double d) {
        this.progress = d.doubleValue();
    }

    /**
     * Private, so visibility can change only through handleCall.
     */
    private void setVisible(boolean z) {
        this.visible = z;
    }

    public final void setCloseEnabled(boolean z) {
        this.closeEnabled = z;
    }

    public final void setPageUrl(String str) {
        this.pageUrl = str;
    }

    private void setTitle(String str) {
        this.title = str;
    }

    private String getAction() {
        return this.action;
    }

    private String getTitleText() {
        return this.title;
    }

    /**
     * Boxes the stored primitive, so an unset progress comes back as -1.0, never null.
     */
    private Double getProgress() {
        return Double.valueOf(this.progress);
    }

    private boolean isVisible() {
        return this.visible;
    }

    private boolean isCloseEnabled() {
        return this.closeEnabled;
    }

    private String getPageUrl() {
        return this.pageUrl;
    }

    /**
     * Returns an outer object holding the fields under CACHE_STORE, or an empty object when
     * nothing reached the inner one.
     */
    public final JSONObject toJson() {
        JSONObject jsonObjectInit = IronSourceNetworkBridge.jsonObjectInit();
        JSONObject jsonObjectInit2 = IronSourceNetworkBridge.jsonObjectInit();
        // A JSONException ends this block silently, so later puts in it are skipped while fields
        // already added stay.
        try {
            // With org.json, putting a null value removes the key, so an unset action or page URL
            // leaves no entry at all.
            jsonObjectInit2.put(JsonKeys.ACTION, this.action);
            if (this.progress > -1.0d) {
                // org.json rejects infinite doubles, so an infinite progress throws here and the
                // page URL below is then skipped.
                jsonObjectInit2.put(JsonKeys.PROGRESS, this.progress);
            }
            jsonObjectInit2.put(JsonKeys.PAGE_URL, this.pageUrl);
        } catch (JSONException unused) {
        }
        try {
            // The length check stops an empty inner object from being attached, and the close flag
            // alone cannot pass it: with action null, progress -1.0, page URL null and
            // closeEnabled true, the result is {}.
            if (jsonObjectInit2.length() > 0) {
                // The close flag is only written when it is set
                if (this.closeEnabled) {
                    jsonObjectInit2.put(JsonKeys.CLOSE_ENABLED, true);
                }
                jsonObjectInit.put(JsonKeys.CACHE_STORE, jsonObjectInit2);
            }
        } catch (JSONException unused) {
        }
        return jsonObjectInit;
    }

    @Override
    public final Object handleCall(String str, List<Object> list, ScriptContext scriptContext) {
        // 65535 means no name matched; it reaches the default branch and returns null.
        char c = 65535;
        // A hash match only picks a candidate, and equals must still pass, so another name with
        // the same hash falls through to the default.
        switch (str.hashCode()) {
            case -2010356102:
                if (str.equals(decryptChars("", 20 - TextUtils.indexOf("", '0')).intern())) {
                    c = '\f';
                    break;
                }
                break;
            case -1679773410:
                if (str.equals(decryptChars("", 62 - AndroidCharacter.getMirror('0')).intern())) {
                    c = '\b';
                    break;
                }
                break;
            case -1457409854: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (str.equals(decryptStrings("", packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern())) {
                    c = 1;
                    break;
                }
                break;
            }
            case -1033133001:
                if (str.equals(decryptChars("", 11 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    c = 4;
                    break;
                }
                break;
            case -869156349:
                if (str.equals(decryptChars("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 6).intern())) {
                    c = '\r';
                    break;
                }
                break;
            case -303276684:
                if (str.equals(decryptStrings("", KeyEvent.keyCodeFromString("")).intern())) {
                    c = 3;
                    break;
                }
                break;
            case 91962794: {
                float length = PointF.length(0.0f, 0.0f);
                if (str.equals(decryptChars("", (length > 0.0f ? 1 : length == 0.0f ? 0 : -1) + 14).intern())) {
                    c = '\t';
                    break;
                }
                break;
            }
            case 701278346:
                if (str.equals(decryptChars("", 17 - (android.os.Process.myTid() >> 22)).intern())) {
                    c = 6;
                    break;
                }
                break;
            case 1006114614: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (str.equals(decryptChars("", (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 15).intern())) {
                    c = 0;
                    break;
                }
                break;
            }
            case 1009851624:
                if (str.equals(decryptChars("", 21 - TextUtils.lastIndexOf("", '0')).intern())) {
                    c = 2;
                    break;
                }
                break;
            case 1314266045:
                if (str.equals(decryptChars("", 11 - TextUtils.getOffsetAfter("", 0)).intern())) {
                    c = '\n';
                    break;
                }
                break;
            case 1402845873:
                if (str.equals(decryptStrings("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern())) {
                    c = 11;
                    break;
                }
                break;
            case 1641431166: {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decryptChars("", 18 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern())) {
                    c = 7;
                    break;
                }
                break;
            }
            case 1712841667:
                if (str.equals(decryptChars("", (android.os.Process.myTid() >> 22) + 12).intern())) {
                    c = 5;
                    break;
                }
                break;
        }
        // Indices 0 to 11 come in setter/getter pairs for action, title, progress, visible, page
        // URL and close flag, 12 builds the display text and 13 builds the JSON.
        switch (c) {
            case 0:
                setAction((String) argumentAt(list, 0, String.class));
                return null;
            case 1:
                return getAction();
            case 2:
                setTitle((String) argumentAt(list, 0, String.class));
                return null;
            case 3:
                return getTitleText();
            case 4:
                setProgress((Double) argumentAt(list, 0, Double.class));
                return null;
            case 5:
                return getProgress();
            case 6:
                // If the first argument comes back as a null Boolean, unboxing throws
                // NullPointerException.
                setVisible(((Boolean) argumentAt(list, 0, Boolean.class)).booleanValue());
                return null;
            case 7:
                return Boolean.valueOf(isVisible());
            case '\b':
                setPageUrl((String) argumentAt(list, 0, String.class));
                // Unlike the other setters this one breaks out of the switch, and the trailing
                // return null gives the same result.
                break;
            case '\t':
                return getPageUrl();
            case '\n':
                // Falls through: the setter call returns the new value
                setCloseEnabled(((Boolean) argumentAt(list, 0, Boolean.class)).booleanValue());
            case 11:
                return Boolean.valueOf(isCloseEnabled());
            case '\f':
                return buildDisplayText();
            case '\r':
                // Returns the live JSON object rather than a string, so the script side receives
                // the structure itself.
                return toJson();
            default:
                return null;
        }
        return null;
    }

    /**
     * XOR key used only by decryptStrings in this class.
     */
    private static long cipherKey = -4811924291987677534L;

    // Decodes an obfuscated string constant with the shared XOR key stream
    private static String decryptStrings(String str, int i) {
        char[] charArray;

        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        // ByteDecoderState.prepare builds the working array from the key, the input and i. Its
        // first four chars act as a rotating key: each later char at position p is XORed with the
        // char at p % 4 and with (p - 4) * cipherKey cut to a char.
        synchronized (ByteDecoderState.lock) {
            char[] decoded = ByteDecoderState.prepare(cipherKey, charArray, i);
            ByteDecoderState.index = 4;
            while (ByteDecoderState.index < decoded.length) {
                ByteDecoderState.offset = ByteDecoderState.index - 4;
                decoded[ByteDecoderState.index] = (char) (decoded[ByteDecoderState.index] ^ decoded[ByteDecoderState.index % 4] ^ ByteDecoderState.offset * cipherKey);
                ByteDecoderState.index++;
            }
            // The four key chars are dropped, so the result holds decoded.length - 4 chars.
            return new String(decoded, 4, decoded.length - 4);
        }
    }

    /**
     * keyCharA to keyCharD are the four key chars mixed into every round of decryptChars.
     */
    private static char keyCharA = '\u57b7';
    private static char keyCharB = '\u57ea';

    private static char keyCharC = '\uc198';

    private static char keyCharD = '\u1cc7';

    // Decodes an obfuscated string constant with a 16-round block cipher over pairs of chars
    private static String decryptChars(String str, int i) {
        String result;

        char[] charArray;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        synchronized (CipherLock.lock) {
            char[] decoded = new char[charArray.length];
            CipherLock.index = 0;
            char[] pair = new char[2];
            // The input must have even length, because each step reads the chars at index and
            // index + 1 and writes both back.
            while (CipherLock.index < charArray.length) {
                pair[0] = charArray[CipherLock.index];
                pair[1] = charArray[CipherLock.index + 1];
                // The sum starts at 58224 and drops by 40503 on each of the 16 rounds in int
                // arithmetic, so every round uses a different value.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char keyD = keyCharD;
                    char keyB = keyCharB;
                    // The second char is updated first from the first char, and the first char is
                    // then updated from the new second char, so swapping these two lines changes
                    // every output.
                    pair[1] = (char) (pair[1] - ((((pair[0] << 4) + keyD) ^ (pair[0] + sum)) ^ (pair[0] >>> 5) + keyB));
                    pair[0] = (char) (pair[0] - ((((pair[1] << 4) + keyCharC) ^ (pair[1] + sum)) ^ ((pair[1] >>> 5) + keyCharA)));
                    sum -= 40503;
                }
                decoded[CipherLock.index] = pair[0];
                decoded[CipherLock.index + 1] = pair[1];
                CipherLock.index += 2;
            }
            // Only the first i decoded chars are kept, so i must not exceed the input length or
            // the String constructor throws StringIndexOutOfBoundsException.
            result = new String(decoded, 0, i);
            return result;
        }
    }
}
