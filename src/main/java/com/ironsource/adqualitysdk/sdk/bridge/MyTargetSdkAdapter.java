/*
 * Bridges the adapter framework to the myTarget ad SDK. The framework passes a string key to
 * findClassByName to get an SDK class, calls getVersion for the SDK version string, and calls
 * getFunctionMap for named handlers; the one handler there reads a Reward's type through
 * readRewardType and getRewardType. Key strings are rebuilt at runtime by decryptText or
 * decryptLookup rather than kept as text, and each decoder holds a lock while it uses its shared
 * static index state. The static counters counterA and counterB are rewritten on many paths, and
 * their parity picks the branch at several points, including which class some keys resolve to.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes myTarget SDK classes, its version and the reward type to the adapter framework.
 */
public final class MyTargetSdkAdapter extends AdapterBase {
    /**
     * Every update sets one counter to the other plus a constant, mod 128, so both stay in 0..127
     * (counterA starts at 1, counterB at 0).
     */
    private static int counterA = 1;
    private static int counterB;
    /**
     * Used by decryptLookup only when usePrimaryDecode is false; true selects the scrambled-chars
     * source over the index array.
     */
    private static boolean useFallbackDecode = true;
    /**
     * Subtracted from every table entry that decryptLookup reads, to get the output char.
     */
    private static int decodeOffset = 285;
    /**
     * While true, decryptLookup always takes the byte-array branch and ignores its other two
     * sources.
     */
    private static boolean usePrimaryDecode = true;
    /**
     * keyMixA to keyMixD are the four key words mixed into each decryptText round.
     */
    private static char keyMixA = 198;
    private static char keyMixB = 41048;
    private static char keyMixC = 21671;
    private static char keyMixD = 28457;
    /**
     * The lookup table for decryptLookup; each output char is an entry here minus decodeOffset.
     */
    private static char[] decodeTable = {};

    /**
     * Package-level entry point used by the getFunctionMap handler; it delegates the field read to
     * getRewardType and only adds counter updates around it.
     */
    static String readRewardType(Reward reward) {
        int counterVal = 2 % 2;
        int counterVal1 = MyTargetSdkAdapter.counterB + 115;
        MyTargetSdkAdapter.counterA = counterVal1 % 128;
        counterVal1 %= 2;
        String type = getRewardType(reward);
        int counterVal2 = MyTargetSdkAdapter.counterB + 25;
        MyTargetSdkAdapter.counterA = counterVal2 % 128;
        if (counterVal2 % 2 == 0) {
            int unreachable = 9 / 0;
        }
        return type;
    }

    /**
     * The name is passed through unchanged to AdapterBase.
     */
    public MyTargetSdkAdapter(String str) {
        super(str);
    }

    @Override
    public final String getVersion() {
        int counterVal1 = 2 % 2;
        int counterVal2 = MyTargetSdkAdapter.counterA + 15;
        MyTargetSdkAdapter.counterB = counterVal2 % 128;
        counterVal2 %= 2;
        String version;
        try {
            version = (String) MyTargetVersion.class
                    .getDeclaredField(decryptText("", 7 - TextUtils.getCapsMode("", 0, 0)).intern())
                    .get(null);
        } catch (Exception e) {
            // Fall back to reading the static value through the reflection helper
            try {
                // This second attempt uses another decoded name and goes through the framework's
                // ReflectionHelper accessor instead of plain Field access.
                return ReflectionHelper.getInstance().getAccessor()
                        .getStaticValue(MyTargetVersion.class,
                                decryptText("", 12 - (android.os.Process.myPid() >> 22)).intern());
            } catch (Exception e2) {
                // If both lookups throw, the caller gets null rather than an exception, so callers
                // must handle a missing version.
                return null;
            }
        }
        int counterVal3 = MyTargetSdkAdapter.counterB + 91;
        MyTargetSdkAdapter.counterA = counterVal3 % 128;
        if (counterVal3 % 2 == 0) {
            int unreachable = 30 / 0;
        }
        return version;
    }

    @Override
    final Class findClassByName(String str) {
        int counterVal1 = 2 % 2;
        int hashCode = str.hashCode();
        Class<MyTargetView.AdSize> cls = null;
        // This default of 2 is kept when the key at case -1766129765 matches, because that case
        // breaks without assigning, so the key resolves to MyTargetVersion.
        int counterVal2 = 2;
        switch (hashCode) {
            case -2103294848:
                // Each equals guard is needed because different strings can share a hashCode; a
                // key whose hash matches but whose text differs gets -1 and resolves to null.
                if (str.equals(decryptText("", Color.rgb(0, 0, 0) + 16777225).intern())) {
                    int counterVal3 = MyTargetSdkAdapter.counterB + 1;
                    MyTargetSdkAdapter.counterA = counterVal3 % 128;
                    counterVal3 %= 2;
                    counterVal2 = 9;
                    break;
                }
                counterVal2 = -1;
                break;
            case -1850459313:
                if (str.equals(decryptLookup((ViewConfiguration.getTapTimeout() >> 16) + 127, null, null, "").intern())) {
                    counterVal2 = 13;
                    break;
                }
                counterVal2 = -1;
                break;
            case -1766129765:
                if (str.equals(decryptText("", 15 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    break;
                }
                counterVal2 = -1;
                break;
            case -1282477456:
                if (str.equals(decryptLookup(127 - View.MeasureSpec.getSize(0), null, null, "").intern())) {
                    counterVal2 = 1;
                    break;
                }
                counterVal2 = -1;
                break;
            case -958537051:
                if (str.equals(decryptText("", 9 - TextUtils.getOffsetBefore("", 0)).intern())) {
                    counterVal2 = 7;
                    break;
                }
                counterVal2 = -1;
                break;
            case -609786639:
                if (str.equals(decryptText("", 10 - View.resolveSize(0, 0)).intern())) {
                    counterVal2 = 14;
                    break;
                }
                counterVal2 = -1;
                break;
            case -498709917:
                if (str.equals(decryptText("", View.combineMeasuredStates(0, 0) + 22).intern())) {
                    counterVal2 = 12;
                    break;
                }
                counterVal2 = -1;
                break;
            case -393802555:
                if (str.equals(decryptLookup(127 - ExpandableListView.getPackedPositionType(0L), null, null, "").intern())) {
                    counterVal2 = 15;
                    break;
                }
                counterVal2 = -1;
                break;
            case 65555862:
                // The index here depends on counterA's parity: with counterA at 1, 1 + 51 = 52 is
                // even, so the index is 19 (MyTargetViewListener); an odd sum gives 12
                // (InterstitialAdListener).
                if (str.equals(decryptText("", (ViewConfiguration.getScrollBarSize() >> 8) + 20).intern())) {
                    int counterVal3 = MyTargetSdkAdapter.counterA + 51;
                    MyTargetSdkAdapter.counterB = counterVal3 % 128;
                    if (counterVal3 % 2 != 0) {
                        counterVal2 = 12;
                        break;
                    }
                    counterVal2 = 19;
                    break;
                }
                counterVal2 = -1;
                break;
            case 320151695:
                if (str.equals(decryptLookup(TextUtils.lastIndexOf("", '0') + 128, null, null, "").intern())) {
                    counterVal2 = 11;
                    break;
                }
                counterVal2 = -1;
                break;
            case 421929408:
                if (str.equals(decryptLookup(127 - KeyEvent.normalizeMetaState(0), null, null, "").intern())) {
                    // With counterB at 0, 0 + 39 = 39 is odd, so the index is 10
                    // (BaseInterstitialAd); an even sum gives 19.
                    int counterVal3 = MyTargetSdkAdapter.counterB + 39;
                    MyTargetSdkAdapter.counterA = counterVal3 % 128;
                    if (counterVal3 % 2 == 0) {
                        counterVal2 = 19;
                        break;
                    }
                    counterVal2 = 10;
                    break;
                }
                counterVal2 = -1;
                break;
            case 448638071:
                if (str.equals(decryptLookup(126 - TextUtils.indexOf("", '0', 0), null, null, "").intern())) {
                    counterVal2 = 16;
                    break;
                }
                counterVal2 = -1;
                break;
            case 487251537:
                if (str.equals(decryptText("", 13 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    counterVal2 = 5;
                    break;
                }
                counterVal2 = -1;
                break;
            case 544598087:
                if (str.equals(decryptText("", 37 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    // An odd sum leaves the index at its default of 2 (MyTargetVersion); an even
                    // sum gives 4 (MyTargetActivity).
                    int counterVal3 = MyTargetSdkAdapter.counterA + 43;
                    MyTargetSdkAdapter.counterB = counterVal3 % 128;
                    if (counterVal3 % 2 != 0) {
                        break;
                    }
                    counterVal2 = 4;
                    break;
                }
                counterVal2 = -1;
                break;
            case 1125320581:
                if (str.equals(decryptText("", ExpandableListView.getPackedPositionGroup(0L) + 9).intern())) {
                    counterVal2 = 8;
                    break;
                }
                counterVal2 = -1;
                break;
            case 1146816194:
                if (str.equals(decryptLookup(127 - KeyEvent.keyCodeFromString(""), null, null, "").intern())) {
                    counterVal2 = 17;
                    break;
                }
                counterVal2 = -1;
                break;
            case 1413638316:
                if (str.equals(decryptText("", 16 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    counterVal2 = 3;
                    break;
                }
                counterVal2 = -1;
                break;
            case 1955824356:
                if (str.equals(decryptText("", 6 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    counterVal2 = 18;
                    break;
                }
                counterVal2 = -1;
                break;
            case 1982630644: {
                float length = PointF.length(0.0f, 0.0f);
                // PointF.length(0, 0) is 0, so the comparison picks 0 and the decoded name is 6
                // chars long.
                if (str.equals(decryptText("", 6 - (length > 0.0f ? 1 : length == 0.0f ? 0 : -1)).intern())) {
                    int counterVal3 = MyTargetSdkAdapter.counterA + 81;
                    MyTargetSdkAdapter.counterB = counterVal3 % 128;
                    // Index 94 has no case in the second switch, so on an odd sum this key falls
                    // to the default and resolves to null.
                    counterVal2 = counterVal3 % 2 != 0 ? 94 : 6;
                    break;
                }
                counterVal2 = -1;
                break;
            }
            case 2040577055:
                if (!str.equals(decryptText("", 14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    counterVal2 = -1;
                    break;
                }
                counterVal2 = 0;
                break;
            default:
                counterVal2 = -1;
                break;
        }
        // Indices 3 and 4 both give MyTargetActivity; -1 and any index without a case give the
        // null held in cls.
        switch (counterVal2) {
            case 0:
                Class cls2 = MyTargetConfig.class;
                return cls2;
            case 1:
                Class cls3 = MyTargetManager.class;
                return cls3;
            case 2:
                Class cls4 = MyTargetVersion.class;
                return cls4;
            case 3:
            case 4:
                Class cls5 = MyTargetActivity.class;
                return cls5;
            case 5:
                Class cls6 = MyTargetActivity.ActivityEngine.class;
                return cls6;
            case 6:
                Class cls7 = BaseAd.class;
                return cls7;
            case 7:
                Class cls8 = VideoData.class;
                return cls8;
            case 8:
                Class cls9 = ImageData.class;
                return cls9;
            case 9:
                Class cls10 = AudioData.class;
                return cls10;
            case 10:
                Class cls11 = BaseInterstitialAd.class;
                return cls11;
            case 11:
                Class cls12 = InterstitialAd.class;
                return cls12;
            case 12:
                Class cls13 = InterstitialAd.InterstitialAdListener.class;
                return cls13;
            case 13:
                Class cls14 = Reward.class;
                return cls14;
            case 14:
                Class cls15 = RewardedAd.class;
                return cls15;
            case 15:
                Class cls16 = RewardedAd.RewardedAdListener.class;
                return cls16;
            case 16:
                Class cls17 = CustomParams.class;
                return cls17;
            case 17:
                Class cls18 = MyTargetView.class;
                return cls18;
            case 18:
                Class cls19 = MyTargetView.AdSize.class;
                return cls19;
            case 19:
                Class cls20 = MyTargetView.MyTargetViewListener.class;
                return cls20;
            default:
                return cls;
        }
    }

    @Override
    final Map<String, AdapterBase.MethodHandler> getFunctionMap() {
        int counterVal = 2 % 2;
        Map<String, AdapterBase.MethodHandler> hashMap = new HashMap<>();
        AdapterBase.MethodHandler rewardTypeHandler = new AdapterBase.MethodHandler() {
            @Override
            public final Object invoke(List<Object> list, ScriptContext scriptContext) {
                // The arguments list must be non-empty and its first element must be a Reward, or
                // this throws an index or cast exception.
                return MyTargetSdkAdapter.readRewardType((Reward) list.get(0));
            }
        };
        // The key is decoded here, so the framework must look the handler up by the decoded name.
        hashMap.put(decryptLookup(TextUtils.indexOf("", '0', 0) + 128, null, null, "").intern(), rewardTypeHandler);
        int counterVal1 = MyTargetSdkAdapter.counterA + 71;
        MyTargetSdkAdapter.counterB = counterVal1 % 128;
        if (counterVal1 % 2 != 0) {
            int unreachable = 16 / 0;
        }
        return hashMap;
    }

    /**
     * Returns reward.type when counterA + 45 is even; with counterA at 1 that is 46, so the field
     * value is returned. A null reward throws at the field read.
     */
    private static String getRewardType(Reward reward) {
        int counterVal = 2 % 2;
        int counterVal1 = MyTargetSdkAdapter.counterA + 45;
        MyTargetSdkAdapter.counterB = counterVal1 % 128;
        counterVal1 %= 2;
        String str = reward.type;
        if (counterVal1 != 0) {
            // Deliberately fails with a null dereference on this branch
            ((MyTargetSdkAdapter) null).superHashCode();
            throw null;
        }
        counterVal1 = MyTargetSdkAdapter.counterA + 71;
        MyTargetSdkAdapter.counterB = counterVal1 % 128;
        counterVal1 %= 2;
        return str;
    }

    // Decodes a string with a 16-round TEA-style cipher over pairs of chars
    private static String decryptText(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // CipherLock.index is static and shared, so the whole decode holds CipherLock.lock;
        // without it, concurrent calls would move each other's position.
        synchronized (CipherLock.lock) {
            char[] data = new char[charArray.length];
            CipherLock.index = 0;
            char[] cArr = new char[2];
            while (CipherLock.index < charArray.length) {
                cArr[0] = charArray[CipherLock.index];
                cArr[1] = charArray[CipherLock.index + 1];
                // The round constant starts at 58224 and drops by 40503 after each of the 16
                // rounds; each result is cast to char, so the arithmetic wraps to 16 bits.
                int delta = 58224;
                for (int round = 0; round < 16; round++) {
                    char v1 = cArr[1];
                    char v0 = cArr[0];
                    // Each round first updates the second char of the block from the first, then
                    // updates the first char from that new second char, so the order of the two
                    // steps matters.
                    char newV1 = (char) (v1 - (v0 + delta ^ (v0 << 4) + MyTargetSdkAdapter.keyMixD ^ (v0 >>> 5) + MyTargetSdkAdapter.keyMixC));
                    cArr[1] = newV1;
                    int mix = newV1 + delta ^ (newV1 << 4) + MyTargetSdkAdapter.keyMixA;
                    cArr[0] = (char) (v0 - ((newV1 >>> 5) + MyTargetSdkAdapter.keyMixB ^ mix));
                    delta -= 40503;
                }
                data[CipherLock.index] = cArr[0];
                data[CipherLock.index + 1] = cArr[1];
                CipherLock.index += 2;
            }
            // Only the first i decoded chars are returned, so i must be between 0 and the input
            // length; a null input throws before the lock is taken.
            return new String(data, 0, i);
        }
    }

    // Decodes a string by reverse lookup in the decode table
    private static String decryptLookup(int base, String scrambled, int[] indexes, String encrypted) {
        try {
            byte[] encData = encrypted != null ? encrypted.getBytes("") : null;
            char[] scrData = scrambled != null ? scrambled.toCharArray() : null;
            // IntDecodeState.length and index are shared statics, so each decode holds
            // IntDecodeState.LOCK for its whole run.
            synchronized (IntDecodeState.LOCK) {
                char[] table = MyTargetSdkAdapter.decodeTable;
                int offset = MyTargetSdkAdapter.decodeOffset;
                if (MyTargetSdkAdapter.usePrimaryDecode) {
                    IntDecodeState.length = encData.length;
                    char[] decoded = new char[IntDecodeState.length];
                    IntDecodeState.index = 0;
                    while (IntDecodeState.index < IntDecodeState.length) {
                        // In this branch, base is added to each byte before the table lookup; the
                        // other two branches subtract it instead.
                        decoded[IntDecodeState.index] = (char) (table[encData[IntDecodeState.length - 1 - IntDecodeState.index] + base] - offset);
                        IntDecodeState.index++;
                    }
                    return new String(decoded);
                } else if (MyTargetSdkAdapter.useFallbackDecode) {
                    IntDecodeState.length = scrData.length;
                    char[] decoded = new char[IntDecodeState.length];
                    IntDecodeState.index = 0;
                    while (IntDecodeState.index < IntDecodeState.length) {
                        // Fallback source: the chars of scrambled, used only when usePrimaryDecode
                        // is false and useFallbackDecode is true.
                        decoded[IntDecodeState.index] = (char) (table[scrData[IntDecodeState.length - 1 - IntDecodeState.index] - base] - offset);
                        IntDecodeState.index++;
                    }
                    return new String(decoded);
                } else {
                    // Last resort: the indexes array, used when both flags are false; a null array
                    // throws here.
                    IntDecodeState.length = indexes.length;
                    char[] decoded = new char[IntDecodeState.length];
                    IntDecodeState.index = 0;
                    while (IntDecodeState.index < IntDecodeState.length) {
                        decoded[IntDecodeState.index] = (char) (table[indexes[IntDecodeState.length - 1 - IntDecodeState.index] - base] - offset);
                        IntDecodeState.index++;
                    }
                    return new String(decoded);
                }
            }
        } catch (Throwable th) {
            // Any failure, including a missing charset or an out-of-range table index, reaches the
            // caller as the original throwable, unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls AdapterBase's hashCode through super, which skips any override added to this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
