/*
 * Captures a timing baseline from a shared time sample when the manager fires a registered
 * callback, then writes accumulated elapsed-time values into a caller's JSON object. The
 * constructor registers the callback, which fills baseTime, lastTime, elapsedTime, storedOffset
 * and hasRecord. track only acts once hasRecord is set and the JSON has no timing keys yet.
 * writeTimings then picks one of two accumulation paths and passes that choice to putElapsed and
 * applyDelta. JSON keys are built at runtime by decodeTable and decodeDelta, which read shared
 * static tables under per-state lock objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Until the callback has run at least once, hasRecord stays null and track does nothing but return
 * false.
 */
final class SessionTimer {
    
    /**
     * Set together by the callback. For example, base 1000, time 1500 and state 1800 give
     * elapsedTime 800 and storedOffset 300.
     */
    private long baseTime, lastTime, elapsedTime, storedOffset;

    /**
     * Compared with an int stored in the JSON (default 1 when absent) to decide which accumulation
     * path writeTimings takes.
     */
    private int sessionId;
    /**
     * Tri-state: null means no callback yet, TRUE means the sample had a nonzero state, and FALSE
     * means the callback fell back to the sample's time.
     */
    private Boolean hasRecord = null;

    SessionTimer(int sessionId) {
        this.sessionId = sessionId;
        // The fields below are written only from this callback, so their values reflect the most
        // recent time the manager fired it.
        AdQualityManager.getInstance().addCallback(new TimerCallback() {
            // Subtracted from every character after the per-call shift in decodeRotated.
            private static final int ROTATE_BIAS = 159;

            @Override
            public final void onTimer() {
                TimeSample timeSample = AdQualityManager.getInstance().getTimeSample();
                long endTime = timeSample.getState();
                // A zero state means no end time was recorded, so the sample's current time stands
                // in for it.
                if (endTime != 0L) {
                    hasRecord = Boolean.TRUE;
                } else {
                    hasRecord = Boolean.FALSE;
                    // With endTime equal to getTime, storedOffset computed below becomes 0 on this
                    // path.
                    endTime = timeSample.getTime();
                    String tag = decodeRotated(21 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            "",
                            false, (ViewConfiguration.getTapTimeout() >> 16) + 8,
                            265 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
                    int messageLength = 33 - (ViewConfiguration.getTapTimeout() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    // Reports with no throwable and a false flag, and then continues to compute
                    // the fields anyway.
                    ErrorReporter.report(tag,
                            decodeRotated(messageLength,
                            "",
                            false, 9 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 257).intern(), null, false);
                }
                baseTime = timeSample.getBaseTime();
                lastTime = timeSample.getTime();
                // Span from the sample's base to the chosen end time.
                elapsedTime = endTime - baseTime;
                // Gap between the chosen end time and the sample's current time, which is 0 when
                // the state was missing.
                storedOffset = endTime - lastTime;
            }

            // Shifts each char, then rotates the result left and optionally reverses it.
            private String decodeRotated(int length, String source, boolean reverse, int rotation, int shift) {
                // Builds length characters from the source: each is shifted and reduced by
                // ROTATE_BIAS, the array is rotated left by rotation, and it is optionally
                // reversed.
                char[] chars = source != null ? source.toCharArray() : null;
                String result;
                // The index and current-char working fields are static on RotateCipherState, so
                // the lock keeps concurrent calls from overwriting each other's loop state.
                synchronized (RotateCipherState.LOCK) {
                    char[] decoded = new char[length];
                    RotateCipherState.index = 0;
                    while (RotateCipherState.index < length) {
                        RotateCipherState.current = chars[RotateCipherState.index];
                        // For example, a source char of 97 with shift 265 gives 362, and minus 159
                        // that becomes 203.
                        decoded[RotateCipherState.index] = (char) (RotateCipherState.current + shift);
                        decoded[RotateCipherState.index] -= ROTATE_BIAS;
                        RotateCipherState.index++;
                    }
                    if (rotation > 0) {
                        RotateCipherState.shift = rotation;
                        char[] copy = new char[length];
                        // A copy is needed because a rotation in place would overwrite characters
                        // before they are moved.
                        System.arraycopy(decoded, 0, copy, 0, length);
                        // The first rotation chars go to the tail, and the rest move to the front.
                        // For example, ABCDE rotated by 2 becomes CDEAB.
                        System.arraycopy(copy, 0, decoded, length - RotateCipherState.shift, RotateCipherState.shift);
                        System.arraycopy(copy, RotateCipherState.shift, decoded, 0, length - RotateCipherState.shift);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        RotateCipherState.index = 0;
                        while (RotateCipherState.index < length) {
                            reversed[RotateCipherState.index] = decoded[length - RotateCipherState.index - 1];
                            RotateCipherState.index++;
                        }
                        decoded = reversed;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        });
    }

    /**
     * Returns true only when timings were written. It returns false when the JSON already has
     * timing keys, when the callback has not run, or when writing throws.
     */
    final boolean track(JSONObject json) {
        // The non-null check also guarantees that the later unboxing of hasRecord in writeTimings
        // cannot fail.
        if (!hasTimings(json) && this.hasRecord != null) {
            try {
                this.writeTimings(json);
                return true;
            }
            catch (Exception e) {
                float length = PointF.length(0.0F, 0.0F);
                ErrorReporter.report(decodeTable(127 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), null, null, "").intern(),
                        decodeTable(127 - ExpandableListView.getPackedPositionType(0L), null, null, "").intern(), e, false);
                return false;
            }
        }
        return false;
    }

    /**
     * Adds a total under JsonKeys.ELAPSED plus path-specific keys, and mutates json in place.
     */
    private void writeTimings(JSONObject json)
    {
        try
        {
            long total;
            boolean fromElapsed;
            long sessionUptime = SystemClock.uptimeMillis();
            short sessionDelta = (short) (107 - (sessionUptime < 0L ? -1 : sessionUptime == 0L ? 0 : 1));
            int sessionStart = -1422415289 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
            int sessionFirst = TextUtils.lastIndexOf("", '0', 0, 0) + 1282317854;
            float maxVolume = AudioTrack.getMaxVolume();
            String sessionKey = decodeDelta(sessionDelta, sessionStart, sessionFirst,
                    (byte) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 65),
                    -11 - TextUtils.indexOf("", "", 0)).intern();
            // The offset path runs only when the stored id differs from sessionId and the stored
            // timings disagree with the sample. Otherwise the elapsed path is used.
            if (json.optInt(sessionKey, 1) != sessionId && !isConsistent(json)) {
                total = json.optLong(decodeTable(127 - View.resolveSize(0, 0), null, null, "").intern())
                        + storedOffset;
                json.put(decodeTable(127 - TextUtils.getTrimmedLength(""), null, null, "").intern(), storedOffset);
                fromElapsed = false;
            } else {
                fromElapsed = true;
                long uptimeMillis = SystemClock.uptimeMillis();
                long previous = json.optLong(decodeTable(128 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), null,
                        null, "").intern());
                // For example, a previous value of 2000 plus elapsedTime 800 gives a total of
                // 2800.
                total = elapsedTime + previous;
                short delta = (short) (TextUtils.getTrimmedLength("") + 35);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long laterUptime = SystemClock.uptimeMillis();
                json.put(decodeDelta(delta, -1422415287 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        1282317856 - (laterUptime < 0L ? -1 : laterUptime == 0L ? 0 : 1),
                        (byte) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 29),
                        -11 - KeyEvent.normalizeMetaState(0)).intern(), elapsedTime);
            }
            // Written on both paths, after the path-specific keys.
            json.put(JsonKeys.ELAPSED, total);
            // A false flag is added only when the callback had to fall back to the sample's time.
            if (!this.hasRecord) {
                json.put(decodeDelta((short) (60 - (KeyEvent.getMaxKeyCode() >> 16)),
                        -1422415285 - KeyEvent.getDeadChar(0, 0),
                        1282317854 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (byte) (106 - View.getDefaultSize(0, 0)), -11 - View.combineMeasuredStates(0, 0)).intern(),
                        false);
            }
            // Both helpers reuse fromElapsed, so they add the same quantity (elapsedTime or
            // storedOffset) as the total did.
            putElapsed(json, fromElapsed);
            applyDelta(json, fromElapsed);
            return;
        }
        catch (JSONException ignored) {
            return;
        }
    }
    
    /**
     * True if either of two timing keys is present. track uses this to avoid adding timings twice
     * to the same object.
     */
    private static boolean hasTimings(JSONObject json) {
        short delta = (short) (View.MeasureSpec.getMode(0) + 35);
        int start = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 1422415287;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        return json.has(decodeDelta(delta, start, 1282317856 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                (byte) (28 - TextUtils.indexOf("", '0', 0)), (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 11)
                .intern()) || json.has(decodeTable(127 - View.resolveSize(0, 0), null, null, "").intern());
    }
    
    /**
     * Runs only when its guard key exists. It adds elapsedTime or storedOffset to a stored long (0
     * when missing) and writes the sum back.
     */
    private void putElapsed(JSONObject json, boolean fromElapsed) {
        if (json.has(decodeDelta((short) (-66 - View.MeasureSpec.getMode(0)), KeyEvent.getDeadChar(0, 0) - 1422415283,
                1282317853 - (ViewConfiguration.getJumpTapTimeout() >> 16), (byte) (-4 - View.resolveSize(0, 0)),
                -11 - View.MeasureSpec.getMode(0)).intern())) {
            long l;
            if (fromElapsed) {
                l = json.optLong(decodeTable(127 - View.MeasureSpec.getMode(0), null, null, "").intern()) + elapsedTime;
            } else {
                short delta = (short) (-67 - TextUtils.indexOf("", '0', 0, 0));
                long elapsedRealtime = SystemClock.elapsedRealtime();
                l = json.optLong(decodeDelta(delta, -1422415282 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                        1282317853 - TextUtils.getCapsMode("", 0, 0),
                        (byte) (-4 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                        View.resolveSizeAndState(0, 0, 0) - 11).intern()) + storedOffset;
            }
            // A failed put is ignored, leaving json without the updated value.
            try {
                short delta = (short) (-66 - Color.alpha(0));
                int start = -1422415284 - ExpandableListView.getPackedPositionChild(0L);
                int first = 1282317853 - Color.argb(0, 0, 0, 0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                json.put(decodeDelta(delta, start, first, (byte) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 5),
                        TextUtils.indexOf("", "") - 11).intern(), l);
            } catch (JSONException ignored){

            }
        }
    }

    /**
     * Works on a nested object. If it is absent, nothing happens.
     */
    private void applyDelta(JSONObject json, boolean fromElapsed) {
        short trackingDelta = (short) (TextUtils.indexOf("", '0') + 20);
        int trackingStart = -1422415282 - TextUtils.indexOf("", '0');
        int trackingFirst = View.resolveSizeAndState(0, 0, 0) + 1282317846;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        JSONObject baseTracking = json.optJSONObject(decodeDelta(trackingDelta, trackingStart, trackingFirst,
                (byte) (-5 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                (android.os.Process.myTid() >> 22) - 5).intern());
        if (baseTracking != null) {
            Long l = null;
            long accurateElapsed;
            if (fromElapsed) {
                short delta = (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) - 76);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int start = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1422415274;
                int first = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1282317855;
                byte key = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 89);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                accurateElapsed = baseTracking.optLong(decodeDelta(delta, start, first, key,
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) - 13).intern());
                // Only a positive stored value is advanced. A zero or missing value leaves l null,
                // so nothing is written.
                if (accurateElapsed > 0L) {
                    l = accurateElapsed + elapsedTime;
                }
            } else {
                accurateElapsed = baseTracking.optLong(decodeTable(126 - TextUtils.lastIndexOf("", '0', 0), null, null, "")
                        .intern());
                if (accurateElapsed > 0L) {
                    // The offset path adds storedOffset instead of elapsedTime, in line with
                    // writeTimings.
                    l = accurateElapsed + storedOffset;
                }
            }
            try {
                if (l != null) {
                    baseTracking.put(decodeTable(Color.blue(0) + 127, null, null, "").intern(), l);
                }
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Checks whether the interval between two stored longs matches the sample's base-to-time
     * interval within 10. For example, base 1000 and time 1500 give 500, and stored values 5000
     * and 4495 give 505, so the check passes.
     */
    private boolean isConsistent(JSONObject json) {
        long expected = lastTime - baseTime;
        // A missing key reads as 0 through optLong, which usually makes the difference fail the
        // tolerance.
        long end = json.optLong(decodeTable((android.os.Process.myPid() >> 22) + 127, null, null, "")
                .intern());
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        if (Math.abs(expected - (end - json.optLong(decodeTable((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 126,
                null, null, "").intern()))) <= 10L) {
            return true;
        }
        return false;
    }

    /**
     * Read by decodeDelta, which prefers this table whenever it is non-null.
     */
    private static byte[] byteTable = new byte[]{};

    /**
     * Fallback for decodeDelta when byteTable is null.
     */
    private static short[] shortTable = null;

    /**
     * Added to decodeDelta's length argument to get the character count.
     */
    private static int lengthBias = 14;

    /**
     * Lookup table for decodeTable. Each decoded char is an entry minus decryptOffset.
     */
    private static char[] charTable = new char[]{};

    /**
     * Added to decodeDelta's first argument to form the first character.
     */
    private static int charBias = -1282317738;

    /**
     * Base index into byteTable or shortTable for decodeDelta.
     */
    private static int tableBase = 1422415289;

    private static int decryptOffset = 223;

    /**
     * Selects the char-array input of decodeTable when useByteTable is off.
     */
    private static boolean useCharTable = true;

    /**
     * When set, decodeTable reads its byte input and ignores the other two.
     */
    private static boolean useByteTable = true;

    // Maps each input value (read backwards) through the char table.
    private static String decodeTable(int offset, String chars, int[] codes, String bytes) {
        // Reads its chosen input from last to first, turns each value into a table index by adding
        // or subtracting offset, and subtracts decryptOffset from the looked-up entry.
        try {
            byte[] byteData = bytes != null ? bytes.getBytes("") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (CharCipherState.LOCK) {
                char[] table = charTable;
                int bias = decryptOffset;
                if (useByteTable) {
                    char[] decoded = new char[CharCipherState.length = byteData.length];
                    CharCipherState.index = 0;
                    while (CharCipherState.index < CharCipherState.length) {
                        decoded[CharCipherState.index] = (char) (table[byteData[CharCipherState.length - 1 - CharCipherState.index] + offset] - bias);
                        CharCipherState.index++;
                    }
                    return new String(decoded);
                }
                if (useCharTable) {
                    char[] decoded = new char[CharCipherState.length = charData.length];
                    CharCipherState.index = 0;
                    while (CharCipherState.index < CharCipherState.length) {
                        decoded[CharCipherState.index] = (char) (table[charData[CharCipherState.length - 1 - CharCipherState.index] - offset] - bias);
                        CharCipherState.index++;
                    }
                    return new String(decoded);
                }
                // Used only when both flags are off. Values are taken from the int array.
                char[] decoded = new char[CharCipherState.length = codes.length];
                CharCipherState.index = 0;
                while (CharCipherState.index < CharCipherState.length) {
                    decoded[CharCipherState.index] = (char) (table[codes[CharCipherState.length - 1 - CharCipherState.index] - offset] - bias);
                    CharCipherState.index++;
                }
                result = new String(decoded);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string where each char is the previous one plus a keyed delta from the byte or short table.
    private static String decodeDelta(short delta, int start, int first, byte key, int length) {
        // The first char is first plus charBias. Each following char is the previous one plus
        // ((table value + delta) XOR key), reading the table backwards.
        String result;
        synchronized (ByteCipherState.LOCK) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            // For example, a length of -10 gives a count of 4. A count of 0 or less yields an
            // empty string.
            int count = length + bias;
            int lengthFromTable = 0;
            // A count of exactly -1 means the real count is read from the table at tableBase plus
            // start.
            if (count == -1) {
                lengthFromTable = 1;
            }
            if (lengthFromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    count = (byte) (bytes[tableBase + start] + bias);
                } else {
                    count = (short) (shortTable[tableBase + start] + bias);
                }
            }
            if (count > 0) {
                // Starts at the last table entry this string needs, so the loop walks downward.
                ByteCipherState.position = start + count - 2 + tableBase + lengthFromTable;
                ByteCipherState.key = key;
                ByteCipherState.current = (char) (first + charBias);
                builder.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.index = 1;
                while (ByteCipherState.index < count) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ByteCipherState.position--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((byte) (value + delta) ^ ByteCipherState.key));
                    } else {
                        short value = shortTable[ByteCipherState.position--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((short) (value + delta) ^ ByteCipherState.key));
                    }
                    builder.append(ByteCipherState.current);
                    ByteCipherState.previous = ByteCipherState.current;
                    ByteCipherState.index++;
                }
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * The generic cast lets a checked throwable escape undeclared. The method never returns, and
     * its return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
