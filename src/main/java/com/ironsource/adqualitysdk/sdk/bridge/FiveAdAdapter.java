/*
 * Bridges a script runtime to the Five ad SDK: resolveClass turns a requested name into one of the
 * SDK's classes, and buildMethodMap returns named handlers that unpack a positional argument list
 * and forward it to a small static wrapper around one SDK getter, setter or field. Every lookup
 * key and class name is rebuilt at call time by one of two private string decoders,
 * decodeXorString or decodeShiftString, and each decoder keeps its loop index in static state
 * guarded by a lock. No instance state is involved beyond what AdapterBase holds.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FiveAdAdapter extends AdapterBase{
    /**
     * Mixed into every character by decodeXorString; only its low 16 bits survive the final char
     * cast.
     */
    private static long xorKey = -4254116776243824158L;
    /**
     * Source characters for decodeShiftString, which copies out the slice chosen by its params
     * offset and length.
     */
    private static char[] shiftTable = {};

    public FiveAdAdapter(String sdkVersion) {
        super(sdkVersion);
    }

    /**
     * Reports the version of the linked SDK as the SDK itself states it, not the string passed to
     * the constructor.
     */
    @Override
    public final String getSdkVersion() {
        return FiveAd.getSdkSemanticVersion();
    }

    /**
     * Returns the SDK class for a recognised name, or null otherwise; the hash switch cheaply
     * rejects most names, and the equals check then guards against other strings that share a
     * hash.
     */
    @SuppressWarnings("checkstyle:LineLength")
    @Override
    final Class resolveClass(String name) {
        Class<?> resolved = null;

        // Names are compared against decoded strings, pre-filtered by their hash codes
        switch (name.hashCode()) {

            case -1836618638:
                if (name.equals(decodeShiftString("", false, new int[]{}).intern())) {
                    resolved = AdActivity.class;
                }
                break;

            case -1782131271:
                if (name.equals(decodeShiftString("", false, new int[]{}).intern())) {
                    resolved = FiveAdVideoRewardEventListener.class;
                }
                break;

            case -962125644:
                if (name.equals(decodeXorString("", TextUtils.getOffsetAfter("", 0) + 6329).intern())) {
                    resolved = FiveAdViewEventListener.class;
                }
                break;

            case -939888073:
                if (name.equals(decodeXorString("", (ViewConfiguration.getEdgeSlop() >> 16) + 22921).intern())) {
                    resolved = FiveAdConfig.class;
                }
                break;

            case -853874964:
                if (name.equals(decodeShiftString("", false, new int[]{}).intern())) {
                    resolved = FiveAdFormat.class;
                }
                break;

            // A second name that also resolves to AdActivity; FiveAdCustomLayout is likewise
            // reachable under two cases, so several names can map to one class.
            case -735613671:
                if (name.equals(decodeXorString("", (ViewConfiguration.getLongPressTimeout() >> 16) + 37799).intern())) {
                    resolved = AdActivity.class;
                }
                break;

            case -624329424:
                if (name.equals(decodeXorString("", Color.alpha(0) + 10949).intern())) {
                    resolved = FiveAdCustomLayout.class;
                }
                break;

            case -295916403:
                if (name.equals(decodeXorString("", 33119 - Color.blue(0)).intern())) {
                    resolved = FiveAdInterstitialEventListener.class;
                }
                break;

            case -189625759: {
                // The length of the vector (0, 0) is 0, so the ternary yields 0 and the decoder
                // key is 2.
                float length = PointF.length(0.0F, 0.0F);
                if (name.equals(decodeXorString("", (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 2).intern())) {
                    resolved = FiveAdInterstitial.class;
                }
                break;
            }

            case -6611420:
                if (name.equals(decodeShiftString("", false, new int[]{}).intern())) {
                    resolved = FiveAdInterface.class;
                }
                break;

            case 636996201:
                if (name.equals(decodeShiftString("", false, new int[]{}).intern())) {
                    resolved = FiveAdListener.class;
                }
                break;

            case 890103511:
                if (name.equals(decodeShiftString("", true, new int[]{}).intern())) {
                    resolved = FiveAdCustomLayout.class;
                }
                break;

            case 1252059573:
                if (name.equals(decodeXorString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 29153).intern())) {
                    resolved = FiveAdVideoReward.class;
                }
                break;

            case 1508614908:
                if (name.equals(decodeShiftString("", true, new int[]{}).intern())) {
                    resolved = FiveAdState.class;
                }
                break;

            case 1835584239:
                if (name.equals(decodeXorString("", 1693 - View.combineMeasuredStates(0, 0)).intern())) {
                    resolved = FiveAdLoadListener.class;
                }
                break;

            case 1942443945:
                if (name.equals(decodeShiftString("", true, new int[]{}).intern())) {
                    resolved = CreativeType.class;
                }
                break;

            case 2104624789:
                if (name.equals(decodeXorString("", Color.blue(0) + 54251).intern())) {
                    resolved = FiveAd.class;
                }
                break;

            // A hash with no case leaves resolved null, and so does a matching hash whose decoded
            // name differs.
            default:
                break;
        }

        return resolved;
    }

    /**
     * Each key is a decoded method name; its handler reads arguments from the list strictly by
     * position, so too few entries throw IndexOutOfBoundsException and a wrong type throws
     * ClassCastException.
     */
    @SuppressWarnings("checkstyle:LineLength")
    @Override
    final Map<String, MethodHandler> buildMethodMap() {
        // A new map is built on every call, so callers never share or mutate a common instance; if
        // two keys decoded equal, the later put would replace the earlier handler.
        Map<String, MethodHandler> handlers = new HashMap<>();

        // Expects args[0] to be the FiveAdConfig whose appId is read.
        handlers.put(decodeXorString("", ExpandableListView.getPackedPositionType(0L) + 3877).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getAppId((FiveAdConfig) args.get(0));
            }
        });

        handlers.put(decodeShiftString("", false, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getSlotId((FiveAdInterface) args.get(0));
            }
        });

        handlers.put(decodeXorString("", Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 24670).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getFiveAdTag((FiveAdInterface) args.get(0));
            }
        });

        handlers.put(decodeXorString("", 29717 - TextUtils.getCapsMode("", 0, 0)).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getCreativeType((FiveAdInterface) args.get(0));
            }
        });

        handlers.put(decodeXorString("", 5393 - TextUtils.indexOf("", "", 0)).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getAdParameter((FiveAdInterface) args.get(0));
            }
        });

        handlers.put(decodeXorString("", 15551 - TextUtils.getOffsetAfter("", 0)).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getListener((FiveAdInterface) args.get(0));
            }
        });

        // Setter handlers take the target at index 0 and the listener at index 1, and return null
        // because the wrapped call returns nothing.
        handlers.put(decodeXorString("", 28069 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                setListener((FiveAdInterface) args.get(0), (FiveAdListener) args.get(1));
                return null;
            }
        });

        // Takes no arguments; the list and context are ignored and the SDK singleton is returned.
        handlers.put(decodeXorString("", (Process.myPid() >> 22) + 9871).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getFiveAd();
            }
        });

        // Expects a FiveAdCustomLayout rather than the general FiveAdInterface used by most other
        // handlers.
        handlers.put(decodeXorString("", 36217 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                return getAdvertiserName((FiveAdCustomLayout) args.get(0));
            }
        });

        handlers.put(decodeShiftString("", false, new int[]{}).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                setLoadListener((FiveAdInterface) args.get(0), (FiveAdLoadListener) args.get(1));
                return null;
            }
        });

        handlers.put(decodeXorString("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 47143).intern(), new MethodHandler() {
            @Override
            public Object invoke(List<Object> args, ScriptContext context) {
                setViewEventListener((FiveAdInterface) args.get(0), (FiveAdViewEventListener) args.get(1));
                return null;
            }
        });

        return handlers;
    }

  
    /**
     * Each wrapper from here on makes exactly one call or field read on its argument, so a null
     * argument surfaces as a NullPointerException at that point.
     */
    private static void setViewEventListener(FiveAdInterface adInterface, FiveAdViewEventListener listener) {
        adInterface.setViewEventListener(listener);
    }

  
    /**
     * Reads the public appId field directly instead of calling a getter.
     */
    private static String getAppId(FiveAdConfig fiveAdConfig) {
        return fiveAdConfig.appId;
    }


    private static String getSlotId(FiveAdInterface adInterface) {
        return adInterface.getSlotId();
    }


    private static String getFiveAdTag(FiveAdInterface adInterface) {
        return adInterface.getFiveAdTag();
    }

  
    private static CreativeType getCreativeType(FiveAdInterface adInterface) {
        return adInterface.getCreativeType();
    }


    private static String getAdParameter(FiveAdInterface adInterface) {
        return adInterface.getAdParameter();
    }


    private static FiveAdListener getListener(FiveAdInterface adInterface) {
        return adInterface.getListener();
    }


    private static void setListener(FiveAdInterface adInterface, FiveAdListener listener) {
        adInterface.setListener(listener);
    }


    /**
     * Takes no argument and returns the process-wide instance the SDK keeps.
     */
    private static FiveAd getFiveAd() {
        return FiveAd.getSingleton();
    }


    private static String getAdvertiserName(FiveAdCustomLayout adCustomLayout) {
        return adCustomLayout.getAdvertiserName();
    }


    private static void setLoadListener(FiveAdInterface adInterface, FiveAdLoadListener listener) {
        adInterface.setLoadListener(listener);
    }


    // Decodes a string by XOR-ing each char with a position-dependent key and the class key
    private static String decodeXorString(String encoded, int key) {
        // The input is turned into a char array once, outside the lock, so only the decoding loop
        // holds the monitor.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The key and loop index live in static fields of XorDecoderState, so the lock stops two
        // threads from overwriting each other's index mid-loop.
        synchronized (XorDecoderState.LOCK) {
            XorDecoderState.key = key;
            char[] decoded = new char[chars.length];
            XorDecoderState.index = 0;
            while (XorDecoderState.index < chars.length) {
                // Multiplication binds before XOR, so each char is chars[i] ^ (i * key) ^ xorKey,
                // computed as a long and cut to 16 bits; at index 0 the product is 0, so the first
                // char is XORed only with xorKey.
                decoded[XorDecoderState.index] = (char) (int) (chars[XorDecoderState.index] ^ XorDecoderState.index * XorDecoderState.key ^ xorKey);
                XorDecoderState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }


    // Decodes a slice of the shift table: bit-mask expansion, rotation, optional reversal and offset subtraction
    private static String decodeShiftString(String mask, boolean reverse, int[] params) {
        try {
            // getBytes with a charset name throws the checked UnsupportedEncodingException for an
            // unknown name, which the outer catch rethrows unchanged.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (ShiftDecoderState.LOCK) {
                // params holds four values in fixed order: table offset, slice length, a value
                // subtracted from every char, and a left-rotation count.
                int offset = params[0];
                int length = params[1];
                int subtrahend = params[2];
                int rotation = params[3];
                char[] table = shiftTable;
                char[] chars = new char[length];
                // The slice must lie inside shiftTable, or arraycopy throws
                // IndexOutOfBoundsException; maskBytes must also have at least length entries when
                // present.
                System.arraycopy(table, offset, chars, 0, length);
                // With no mask the copied slice is used as is; with one, each output char depends
                // on the one before it, so the chars must be produced in order.
                if (maskBytes != null) {
                    char[] decoded = new char[length];
                    ShiftDecoderState.index = 0;
                    char previous = '\0';
                    while (ShiftDecoderState.index < length) {
                        if (maskBytes[ShiftDecoderState.index] == 1) {
                            // Each char is doubled, gets 1 added where the mask byte is 1, and has
                            // the previous output subtracted; e.g. table char 48, mask 1, previous
                            // 0 gives 96 + 1 - 0 = 97.
                            decoded[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) + 1 - previous);
                        } else {
                            decoded[ShiftDecoderState.index] = (char) ((chars[ShiftDecoderState.index] << 1) - previous);
                        }
                        previous = decoded[ShiftDecoderState.index];
                        ShiftDecoderState.index++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places through a copy; e.g. length 5 and rotation 2
                // turn "abcde" into "cdeab" because copy[0..2) lands at index 3 and copy[2..5) at
                // index 0.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Reversal happens after rotation, so the two steps do not commute; e.g. "cdeab"
                // becomes "baedc".
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        reversed[ShiftDecoderState.index] = chars[length - ShiftDecoderState.index - 1];
                        ShiftDecoderState.index++;
                    }
                    chars = reversed;
                }
                // Subtracts params[2], the same value as subtrahend, from each char only when it
                // is positive; e.g. 100 minus 3 gives 97.
                if (subtrahend > 0) {
                    ShiftDecoderState.index = 0;
                    while (ShiftDecoderState.index < length) {
                        chars[ShiftDecoderState.index] = (char) (chars[ShiftDecoderState.index] - params[2]);
                        ShiftDecoderState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, including checked ones, without
            // wrapping it; writing throw before the call tells the compiler this path ends here.
            throw sneakyThrow(thrown);
        }
    }


    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and never checked, so the object is thrown exactly as
        // received, while the caller's inferred T lets the compiler accept a checked exception
        // without a throws clause.
        throw (T) thrown;
    }
}
