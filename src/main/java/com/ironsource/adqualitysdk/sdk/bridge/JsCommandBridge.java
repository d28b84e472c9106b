package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsCommandBridge extends BaseCommand implements Invocable {

    private String value;

    private void setValue(String value) {
        this.value = value;
    }

    private Object getValue() {
        return value;
    }

    private String message;

    private void setMessage(String message) {
        this.message = message;
    }

    private String getMessage() {
        return message;
    }

    private String detail;

    private void setDetail(String detail) {
        this.detail = detail;
    }

    private String getDetail() {
        return detail;
    }

    private String kind;

    private void setKind(String kind) {
        this.kind = kind;
    }

    private String getKind() {
        return kind;
    }

    private String format;

    private void setFormat(String format) {
        this.format = format;
    }

    private String getFormat() {
        return format;
    }

    private String code;

    private void setCode(String code) {
        this.code = code;
    }

    private String getCode() {
        return code;
    }

    private String tokenA;

    private void setTokenA(String token) {
        this.tokenA = token;
    }

    private Object getTokenA() {
        return tokenA;
    }

    private String tokenB;

    private void setTokenB(String token) {
        this.tokenB = token;
    }

    private Object getTokenB() {
        return tokenB;
    }

    private String unit;

    private void setUnit(String unit) {
        this.unit = unit;
    }

    private String getUnit() {
        return unit;
    }

    private String label;

    private void setLabel(String label) {
        this.label = label;
    }

    private String getLabel() {
        return label;
    }

    private String extra;

    private void setExtra(String extra) {
        this.extra = extra;
    }

    private String getExtra() {
        return extra;
    }

    private String title;

    private void setTitle(String screen) {
        this.title = screen;
    }

    private String getTitle() {
        return title;
    }

    private JSONObject toJson() {
        JSONObject json = IronSourceNetworkBridge.jsonObjectInit();
        try {
            json.putOpt(JsonKeys.KIND, kind);
            json.putOpt(JsonKeys.TITLE, title);
            json.putOpt(JsonKeys.FORMAT, format);
            json.putOpt(JsonKeys.LABEL, label);
            json.putOpt(JsonKeys.UNIT, unit);
            json.putOpt(JsonKeys.EXTRA, extra);
            json.putOpt(JsonKeys.CODE, code);
            json.putOpt(JsonKeys.MESSAGE, message);
            json.putOpt(JsonKeys.DETAIL, detail);
        } catch (JSONException e) {
            // Do nothing
        }
        return json;
    }

    // Dispatches a command by its hashed name, then confirms it against the decoded name
    @Override
    public final Object execute(String name, List<Object> argList, ScriptContext scriptContext) {
        switch (name.hashCode()) {
            case 1984415776:
                if (name.equals(decodeShuffled(7 - (ViewConfiguration.getLongPressTimeout() >> 16), (byte) (91 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern())) {
                    setKind(argument(argList, 0, String.class));
                }
                break;
            case -75693804:
                if (name.equals(decodeShuffled(TextUtils.getCapsMode("", 0, 0) + 7, (byte) (36 - (ViewConfiguration.getTouchSlop() >> 8)), "").intern())) {
                    return getKind();
                }
                break;
            case -841872307: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (name.equals(decodeShuffled(13 - ExpandableListView.getPackedPositionType(0L), (byte) (109 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)), "").intern())) {
                    setFormat(argument(argList, 0, String.class));
                }
                break;
            }
            case -1616003519:
                if (name.equals(decodeShuffled(12 - TextUtils.indexOf("", '0', 0), (byte) (15 - KeyEvent.keyCodeFromString("")), "").intern())) {
                    return getFormat();
                }
                break;
            case -1585083924:
                if (name.equals(decodeXor("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 29599).intern())) {
                    setValue(argument(argList, 0, String.class));
                }
                break;
            case 1799130848:
                if (name.equals(decodeShuffled((android.os.Process.myPid() >> 22) + 15, (byte) (39 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern())) {
                    return getValue();
                }
                break;
            case -1207642840:
                if (name.equals(decodeXor("", TextUtils.lastIndexOf("", '0') + 20594).intern())) {
                    setTitle(argument(argList, 0, String.class));
                }
                break;
            case -2118395364:
                if (name.equals(decodeXor("", Drawable.resolveOpacity(0, 0) + 5927).intern())) {
                    return getTitle();
                }
                break;
            case 1850298156:
                if (name.equals(decodeShuffled(13 - (android.os.Process.myPid() >> 22), (byte) (TextUtils.indexOf("", '0', 0) + 29), "").intern())) {
                    setLabel(argument(argList, 0, String.class));
                }
                break;
            case 1076166944:
                if (name.equals(decodeShuffled(13 - TextUtils.indexOf("", ""), (byte) (TextUtils.indexOf("", '0', 0) + 15), "").intern())) {
                    return getLabel();
                }
                break;
            case -1027873480:
                if (name.equals(decodeXor("", 60611 - View.combineMeasuredStates(0, 0)).intern())) {
                    setUnit(argument(argList, 0, String.class));
                }
                break;
            case 1330288580:
                if (name.equals(decodeShuffled(10 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (byte) (40 - android.os.Process.getGidForName("")), "").intern())) {
                    return getUnit();
                }
                break;
            case -2061646392:
                if (name.equals(decodeShuffled(11 - TextUtils.indexOf("", '0', 0, 0), (byte) ((ViewConfiguration.getLongPressTimeout() >> 16) + 68), "").intern())) {
                    setExtra(argument(argList, 0, String.class));
                }
                break;
            case 684328276: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (name.equals(decodeShuffled((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 12, (byte) (View.combineMeasuredStates(0, 0) + 87), "").intern())) {
                    return getExtra();
                }
                break;
            }
            case 1390601082:
                if (name.equals(decodeShuffled(7 - TextUtils.lastIndexOf("", '0'), (byte) (16 - Gravity.getAbsoluteGravity(0, 0)), "").intern())) {
                    setCode(argument(argList, 0, String.class));
                }
                break;
            case 1951713542:
                if (name.equals(decodeShuffled(TextUtils.indexOf("", '0') + 9, (byte) (39 - (android.os.Process.myPid() >> 22)), "").intern())) {
                    return getCode();
                }
                break;
            case -587837303:
                if (name.equals(decodeXor("", 33353 - View.MeasureSpec.getSize(0)).intern())) {
                    setMessage(argument(argList, 0, String.class));
                }
                break;
            case 1243605525: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (name.equals(decodeShuffled(17 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), (byte) (125 - Color.red(0)), "").intern())) {
                    return getMessage();
                }
                break;
            }
            case 1014959530:
                if (name.equals(decodeXor("", 39659 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                    setDetail(argument(argList, 0, String.class));
                }
                break;
            case -1448564938: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (name.equals(decodeXor("", 61814 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                    return getDetail();
                }
                break;
            }
            case -1670022962:
                if (name.equals(decodeShuffled(TextUtils.indexOf("", "", 0) + 11, (byte) (ExpandableListView.getPackedPositionGroup(0L) + 101), "").intern())) {
                    setTokenA(argument(argList, 0, String.class));
                }
                break;
            case -1581443134: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (name.equals(decodeXor("", 59700 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                    return getTokenA();
                }
                break;
            }
            case -1295434132:
                if (name.equals(decodeXor("", (KeyEvent.getMaxKeyCode() >> 16) + 7229).intern())) {
                    setTokenB(argument(argList, 0, String.class));
                }
                break;
            case 476302072:
                if (name.equals(decodeShuffled(Color.argb(0, 0, 0, 0) + 14, (byte) (Color.green(0) + 51), "").intern())) {
                    return getTokenB();
                }
                break;
            case -869156349:
                if (name.equals(decodeShuffled(6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (byte) (105 - (byte) KeyEvent.getModifierMetaStateMask()), "").intern())) {
                    return toJson();
                }
                break;
            default:
                break;
        }
        return null;
    }

    private static char separatorChar = '\u0006';
    private static char[] keyTable = {};
    private static long xorKey = 4832712239084179589L;

    // Decodes a string by swapping character pairs through the key table
    private static String decodeShuffled(int inputLength, byte keyOffset, String input) {
        char[] inputChars = null;
        if (input != null) {
            inputChars = input.toCharArray();
        }
        synchronized (CipherState2.lock) {
            char[] table = keyTable;
            char columns = separatorChar;
            char[] outputChars = new char[inputLength];
            if (inputLength % 2 != 0) {
                inputLength--;
                outputChars[inputLength] = (char) (inputChars[inputLength] - keyOffset);
            }
            if (inputLength > 1) {
                for (CipherState2.index = 0; CipherState2.index < inputLength; CipherState2.index += 2) {
                    CipherState2.charA = inputChars[CipherState2.index];
                    CipherState2.charB = inputChars[CipherState2.index + 1];
                    if (CipherState2.charA == CipherState2.charB) {
                        outputChars[CipherState2.index] = (char) (CipherState2.charA - keyOffset);
                        outputChars[CipherState2.index + 1] = (char) (CipherState2.charB - keyOffset);
                    } else {
                        CipherState2.rowA = CipherState2.charA / columns;
                        CipherState2.colA = CipherState2.charA % columns;
                        CipherState2.rowB = CipherState2.charB / columns;
                        CipherState2.colB = CipherState2.charB % columns;
                        if (CipherState2.colA == CipherState2.colB) {
                            CipherState2.rowA = (CipherState2.rowA + columns - 1) % columns;
                            CipherState2.rowB = (CipherState2.rowB + columns - 1) % columns;
                            int idxA = CipherState2.rowA * columns + CipherState2.colA;
                            int idxB = CipherState2.rowB * columns + CipherState2.colB;
                            outputChars[CipherState2.index] = table[idxA];
                            outputChars[CipherState2.index + 1] = table[idxB];
                        } else if (CipherState2.rowA == CipherState2.rowB) {
                            CipherState2.colA = (CipherState2.colA + columns - 1) % columns;
                            CipherState2.colB = (CipherState2.colB + columns - 1) % columns;
                            int idxA = CipherState2.rowA * columns + CipherState2.colA;
                            int idxB = CipherState2.rowB * columns + CipherState2.colB;
                            outputChars[CipherState2.index] = table[idxA];
                            outputChars[CipherState2.index + 1] = table[idxB];
                        } else {
                            int idxA = CipherState2.rowA * columns + CipherState2.colB;
                            int idxB = CipherState2.rowB * columns + CipherState2.colA;
                            outputChars[CipherState2.index] = table[idxA];
                            outputChars[CipherState2.index + 1] = table[idxB];
                        }
                    }
                }
            }
            return new String(outputChars);
        }
    }

    // Decodes a string by XOR-ing each character with its position-dependent key
    private static String decodeXor(String encodedInput, int key) {
        char[] inputChars = null;
        if (encodedInput != null) {
            inputChars = encodedInput.toCharArray();
        }
        synchronized (CipherState.lock) {
            CipherState.shift = key;
            char[] outputChars = new char[inputChars.length];
            CipherState.index = 0;
            while (CipherState.index < inputChars.length) {
                outputChars[CipherState.index] = (char) (int) (inputChars[CipherState.index] ^ (CipherState.index * CipherState.shift) ^ xorKey);
                CipherState.index++;
            }
            return new String(outputChars);
        }
    }

}
