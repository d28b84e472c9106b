/*
 * Routes SDK log messages at error, info, debug and verbose levels to android.util.Log, building
 * each tag from a decoded prefix plus the caller's tag. Public entry points delegate to one
 * internal method per level. Each internal method first asks AdQualityManager2 whether it is
 * disabled; if so it writes under the first tag with no further check. Otherwise it writes under
 * the second tag only when its condition flag is set and the manager's log level permits that
 * level. Methods also step the shared static counters callCounter and lastCounter, each kept in
 * 0..127 by % 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

public final class ErrorReporter {
    /**
     * Lookup table read by decodeString; each selected entry minus keyOffset becomes one output
     * character.
     */
    private static char[] charTable = new char[]{};
    /**
     * Subtracted from every table entry that decodeString reads.
     */
    private static int keyOffset = 75;
    /**
     * Shared step counter: a method adds a constant to one counter and stores the sum modulo 128
     * in the other, so both stay in 0..127; for example logError(tag, message) with lastCounter 10
     * computes 10 + 95 = 105 and sets callCounter to 105.
     */
    private static int callCounter = 1;
    private static int lastCounter = 0;
    /**
     * When true, decodeString reads its input from the raw string's bytes and returns before the
     * other modes are considered.
     */
    private static boolean useBytesKey = true;
    /**
     * Selects the text-character mode of decodeString when the byte mode is off; if both flags are
     * false, the int array mode runs.
     */
    private static boolean useCharsKey = true;

    /**
     * Reads the current threshold from the AdQualityManager2 singleton; callers use its
     * shouldPrintLog to gate each level.
     */
    private static ISAdQualityLogLevel getLogLevel() {
        if ((2 % 2) != 0) {
        }
        int left = callCounter + 85;
        lastCounter = left % 128;
        if ((left % 2) != 0) {
            AdQualityManager2.instance().logLevel();
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
        ISAdQualityLogLevel level = AdQualityManager2.instance().logLevel();
        int b = callCounter + 11;
        lastCounter = b % 128;
        int i = b % 2;
        return level;
    }

    /**
     * True when the AdQualityManager2 singleton reports isDisabled; the internal log methods then
     * write under their first tag and return without checking the level.
     */
    private static boolean isLogDisabled() {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 101;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        AdQualityManager2 manager = AdQualityManager2.instance();
        if (i2 == 0) {
            manager.isDisabled();
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
        return manager.isDisabled();
    }

    /**
     * Logs with no throwable by delegating to the three-argument form.
     */
    public static void logError(String tag, String message) {
        if ((2 % 2) != 0) {
        }
        int left2 = lastCounter + 95;
        callCounter = left2 % 128;
        int i2 = left2 % 2;
        logError(tag, message, null);
        if (i2 == 0) {
            int x = 98 / 0;
        }
        int c = callCounter + 49;
        lastCounter = c % 128;
        int i4 = c % 2;
    }

    public static void logError(String tag, String message, Throwable throwable) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 119;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        // Uses tag for both tags and passes true, so outside the disabled branch the message
        // prints only if the level allows ERROR.
        logErrorInternal(tag, tag, message, throwable, true);
        int left = lastCounter + 105;
        callCounter = left % 128;
        if ((left % 2) == 0) {
            throw null;
        }
    }

    public static void logErrorAlways(String tag, String message) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 47;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        logErrorAlways(tag, message, null);
        int left = callCounter + 73;
        lastCounter = left % 128;
        int i4 = left % 2;
    }

    public static void logErrorAlways(String tag, String message, Throwable throwable) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 77;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        // Passing false means that, unless the manager reports disabled, this path makes no Log.e
        // call.
        logErrorInternal(tag, tag, message, throwable, false);
        int left = lastCounter + 9;
        callCounter = left % 128;
        if ((left % 2) == 0) {
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
    }

    public static void logDebug(String tag, String message, boolean condition) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 9;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        logDebug(tag, tag, message, condition);
        int left = lastCounter + 61;
        callCounter = left % 128;
        int i4 = left % 2;
    }

    /**
     * Writes through logErrorInternal, so output goes to Log.e and is gated by the ERROR level,
     * not DEBUG.
     */
    public static void logDebug(String tag1, String tag2, String message, boolean condition) {
        if ((2 % 2) != 0) {
        }
        int left3 = callCounter + 75;
        lastCounter = left3 % 128;
        int i2 = left3 % 2;
        logErrorInternal(tag1, tag2, message, null, condition);
        int left = lastCounter + 79;
        callCounter = left % 128;
        int i4 = left % 2;
    }

    public static void logError(String tag1, String tag2, Throwable throwable, boolean condition) {
        if ((2 % 2) != 0) {
        }
        int returnedValue = lastCounter + 93;
        callCounter = returnedValue % 128;
        int i2 = returnedValue % 2;
        // tag2 is passed as the message text and tag1 serves as both tags.
        logErrorInternal(tag1, tag1, tag2, throwable, condition);
        if (i2 == 0) {
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
        int c = callCounter + 91;
        lastCounter = c % 128;
        if ((c % 2) != 0) {
            int x = 29 / 0;
        }
    }

    private static void logErrorInternal(String tag1, String tag2, String tag3, Throwable throwable, boolean condition) {
        if ((2 % 2) != 0) {
        }
        // Disabled branch: Log.e under tag1 regardless of condition or level, returning before the
        // counter steps below.
        if (isLogDisabled()) {
            Log.e(buildTag(tag1), tag3, throwable);
            return;
        }
        // With condition false and the manager not disabled, nothing is logged.
        if (condition) {
            int c = callCounter + 49;
            lastCounter = c % 128;
            int i2 = c % 2;
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
                c = callCounter + 41;
                lastCounter = c % 128;
                int i4 = c % 2;
                // Uses tag2 here, whereas the disabled branch uses tag1.
                Log.e(buildTag(tag2), tag3, throwable);
                c = callCounter + 3;
                lastCounter = c % 128;
                if ((c % 2) != 0) {
                    int i6 = 4 % 5;
                }
            }
        }
        int left = callCounter + 61;
        lastCounter = left % 128;
        if ((left % 2) != 0) {
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
    }

    public static void logInfoIfEnabled(String tag1, String tag2) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 97;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        // Passes true, so output depends on the INFO level check.
        logInfoInternal(tag1, tag1, tag2, true);
        int c = lastCounter + 43;
        callCounter = c % 128;
        if ((c % 2) == 0) {
            int x = 75 / 0;
        }
    }

    public static void logInfo(String tag1, String tag2) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 83;
        callCounter = left3 % 128;
        // The condition flag follows the parity of lastCounter + 83: with lastCounter 1 the sum 84
        // is even and true is passed; with lastCounter 0 the sum 83 is odd and false is passed, so
        // only the disabled branch can print.
        if ((left3 % 2) == 0) {
            logInfoInternal(tag1, tag1, tag2, true);
        } else {
            logInfoInternal(tag1, tag1, tag2, false);
        }
        int left = lastCounter + 13;
        callCounter = left % 128;
        if ((left % 2) == 0) {
            int x = 76 / 0;
        }
    }

    private static void logInfoInternal(String tag1, String tag2, String tag3, boolean condition) {
        if ((2 % 2) != 0) {
        }
        // Same disabled rule as the error path, writing Log.i under tag1.
        if (isLogDisabled()) {
            int c = callCounter + 107;
            lastCounter = c % 128;
            int i2 = c % 2;
            Log.i(buildTag(tag1), tag3);
            return;
        }
        if (condition) {
            int c = lastCounter + 71;
            callCounter = c % 128;
            if ((c % 2) == 0) {
                getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO);
                throw null;
            }
            if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
                Log.i(buildTag(tag2), tag3);
                c = lastCounter + 41;
                callCounter = c % 128;
                int i4 = c % 2;
            }
        }
        int left = callCounter + 113;
        lastCounter = left % 128;
        if ((left % 2) != 0) {
            throw null;
        }
    }

    public static void logDebug(String tag, String message) {
        if ((2 % 2) != 0) {
        }
        int c = callCounter + 61;
        lastCounter = c % 128;
        int i2 = c % 2;
        // The null Object makes logDebugInternal skip the appended detail.
        logDebugInternal(tag, tag, message, (String) null);
        c = lastCounter + 81;
        callCounter = c % 128;
        if ((c % 2) == 0) {
            int x = 7 / 0;
        }
    }

    public static void logDebug(String tag1, String tag2, Object obj) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 43;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        // tag2 becomes the message text, with obj appended when non-null.
        logDebugInternal(tag1, tag1, tag2, obj);
        if (i2 == 0) {
            throw null;
        }
    }

    private static void logDebugInternal(String tag1, String tag2, String message, Object obj) {
        if ((2 % 2) != 0) {
        }
        int left3 = lastCounter + 39;
        callCounter = left3 % 128;
        int i2 = left3 % 2;
        // Always passes true, so the DEBUG level governs printing outside the disabled branch.
        logDebugInternal(tag1, tag2, message, obj, true);
        int c = callCounter + 57;
        lastCounter = c % 128;
        if ((c % 2) != 0) {
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
    }

    public static void logDebugAlways(String tag, String message) {
        if ((2 % 2) != 0) {
        }
        int c1 = lastCounter + 63;
        callCounter = c1 % 128;
        int i2 = c1 % 2;
        logDebugAlways(tag, message, (Object) null);
        if (i2 == 0) {
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
    }

    public static void logDebugAlways(String tag, String message, Object obj) {
        if ((2 % 2) != 0) {
        }
        int left3 = callCounter + 97;
        lastCounter = left3 % 128;
        int i2 = left3 % 2;
        // Passes false, so outside the disabled branch nothing prints.
        logDebugInternal(tag, tag, message, obj, false);
        int left2 = lastCounter + 41;
        callCounter = left2 % 128;
        if ((left2 % 2) == 0) {
            int x = 69 / 0;
        }
    }

    public static void logDebugInternal(String tag1, String tag2, String message, Object obj, boolean condition) {
        if ((2 % 2) != 0) {
        }
        // Builds message plus a decoded separator plus obj.toString(); toString is called only for
        // a non-null obj, so a null detail leaves the message unchanged.
        if (obj != null) {
            message = new StringBuilder().append(message)
                    .append(decodeString(null, null, MotionEvent.axisFromString("") + 128, "").intern())
                    .append(obj.toString()).toString();
        }

        // Disabled branch writes Log.d under tag1 even when condition is false.
        if (isLogDisabled()) {
            Log.d(buildTag(tag1), message);
            return;
        }
        // shouldPrintLog is evaluated only when condition is true, because && short-circuits.
        if ((condition) && (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG))) {
            int r = callCounter + 95;
            lastCounter = r % 128;
            int i = r % 2;

            Log.d(buildTag(tag2), message);
        }
        int s = lastCounter + 121;
        callCounter = s % 128;
        if ((s % 2) == 0) {
            ((ErrorReporter) null).superHashCode();
            throw null;
        }
    }

    public static void logVerbose(String tag, String message) {
        if (2 % 2 != 0) {
        }
        int v = lastCounter + 59;
        callCounter = v % 128;
        int i2 = v % 2;
        // Verbose has no condition flag; only the disabled check and the VERBOSE level gate it.
        logVerboseInternal(tag, tag, message);
        v = callCounter + 95;
        lastCounter = v % 128;
        int i4 = v % 2;
    }

    public static void report(String tag, String message) {
        logError(tag, message);
    }

    public static void report(String tag, String message, Throwable throwable) {
        logError(tag, message, throwable);
    }

    public static void report(String tag, String message, Throwable throwable, boolean condition) {
        logError(tag, message, throwable, condition);
    }

    /**
     * String.valueOf turns a null message into the text "null"; the four-argument logDebug then
     * routes it through logErrorInternal.
     */
    public static void report(String tag1, String tag2, Object message, boolean condition) {
        logDebug(tag1, tag2, String.valueOf(message), condition);
    }

    public static void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static void reportError(String tag1, String tag2, String message, String detail, boolean condition) {
        // detail is appended to message after the decoded separator when it is non-null.
        logDebugInternal(tag1, tag2, message, detail, condition);
    }

    public static void reportMessage(String tag, String message) {
        logError(tag, message);
    }

    private static void logVerboseInternal(String tag1, String tag2, String message) {
        if (2 % 2 != 0) {
        }
        // When disabled, Log.v under tag1 is written in both parity branches before returning.
        if (isLogDisabled()) {
            int v = callCounter + 111;
            lastCounter = v % 128;
            if ((v % 2) != 0) {
                Log.v(buildTag(tag1), message);
                int x = 80 / 0;
            } else {
                Log.v(buildTag(tag1), message);
            }

            int a = lastCounter + 107;
            callCounter = a % 128;
            int i3 = a % 2;
            return;
        }
        if (getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(buildTag(tag2), message);
        }
    }

    private static String buildTag(String tag) {
        if (2 % 2 != 0) {
        }
        // The tag is the decoded prefix followed by the caller's tag; intern yields one canonical
        // prefix instance shared across calls.
        String m = new StringBuilder()
                .append(decodeString(null, null, 127 - TextUtils.indexOf("", ""), "")
                .intern())
                .append(tag)
                .toString();
        int n = lastCounter + 51;
        callCounter = n % 128;
        int i2 = n % 2;
        return m;
    }

    // Decodes an obfuscated string by walking the source backwards and mapping each entry through charTable.
    private static String decodeString(int[] codes, String text, int offset, String raw) {
        // Exactly one source is used: raw's ISO-8859-1 bytes when useBytesKey is set, else text's
        // chars when useCharsKey is set, else codes; the unused sources may be null.
        try {
            byte[] bytes = raw != null ? raw.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String result;
            // IntDecodeState.index and length are static and shared, so the lock keeps concurrent
            // decodes from overwriting each other's loop position.
            synchronized (IntDecodeState.lock) {
                char[] table = charTable;
                int deltaKey = keyOffset;

                if (useBytesKey) {
                    char[] chars2 = new char[IntDecodeState.length = bytes.length];
                    IntDecodeState.index = 0;
                    while (IntDecodeState.index < IntDecodeState.length) {
                        // Output position i reads input position length-1-i, reversing the order;
                        // with three bytes, output 0 comes from byte 2. Here offset is added to
                        // the signed byte before indexing the table, while the other modes
                        // subtract it.
                        chars2[IntDecodeState.index] = (char) (table[bytes[IntDecodeState.length - 1 - IntDecodeState.index] + offset] - deltaKey);
                        IntDecodeState.index++;
                    }
                    return new String(chars2);
                }
                if (useCharsKey) {
                    char[] chars2 = new char[IntDecodeState.length = chars.length];
                    IntDecodeState.index = 0;
                    while (IntDecodeState.index < IntDecodeState.length) {
                        // Each character code minus offset indexes the table, again read from the
                        // end of the input.
                        chars2[IntDecodeState.index] = (char) (table[chars[IntDecodeState.length - 1 - IntDecodeState.index] - offset] - deltaKey);
                        IntDecodeState.index++;
                    }
                    return new String(chars2);
                }

                char[] chars2 = new char[IntDecodeState.length = codes.length];
                IntDecodeState.index = 0;
                while (IntDecodeState.index < IntDecodeState.length) {
                    // Same reversed walk over the int codes, which must be non-null when both
                    // flags are false.
                    chars2[IntDecodeState.index] = (char) (table[codes[IntDecodeState.length - 1 - IntDecodeState.index] - offset] - deltaKey);
                    IntDecodeState.index++;
                }
                result = new String(chars2);
            }
            return result;
        } catch (Throwable thrown) {
            // Any exception, including the checked UnsupportedEncodingException from getBytes, is
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity-based hash code.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
