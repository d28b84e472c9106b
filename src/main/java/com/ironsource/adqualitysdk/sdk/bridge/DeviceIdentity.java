/*
 * Resolves a device identifier. getDeviceId first asks Settings.Secure for a value whose key is
 * built by decode. Only when that value is null does it log through ErrorReporter and fall back to
 * getOrCreateUuid, which keeps a random UUID in private shared preferences so later calls return
 * the same value. Every string the class needs is rebuilt at run time by decode from charTable.
 * flowCounter and flowState are rewritten from each other in every method except decode and
 * sneakyThrow, and their parity picks between branches.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import java.util.UUID;

public final class DeviceIdentity {

    /**
     * Each update sets one counter to the other plus a constant, modulo 128, so both stay in
     * 0..127.
     */
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Subtracted from each table entry that decode reads.
     */
    private static int charOffset = 223;
    /**
     * Nothing here reassigns decodeFromBytes, and it starts true, so as the fields stand decode
     * always takes its byte-array branch.
     */
    private static boolean decodeFromChars = true;
    private static boolean decodeFromBytes = true;
    private static char[] charTable = {};

    /**
     * Public pass-through to ErrorReporter.report with both arguments unchanged.
     */
    public static void report(final String s, final String s2) {
        final int n = 2 % 2;
        DeviceIdentity.flowCounter = (DeviceIdentity.flowState + 15) % 128;
        final boolean b = DeviceIdentity.flowCounter % 2 == 0;
        ErrorReporter.report(s, s2);
        if (b) {
            throw null;
        }
        DeviceIdentity.flowCounter = (DeviceIdentity.flowState + 83) % 128;
        if (DeviceIdentity.flowCounter % 2 == 0) {
            throw null;
        }
    }

    /**
     * getDeviceId uses this to record that the settings lookup came back null before it falls
     * back.
     */
    private static void log(final String s, final String s2) {
        final int n = 2 % 2;
        DeviceIdentity.flowState = (DeviceIdentity.flowCounter + 19) % 128;
        final int n2 = DeviceIdentity.flowState % 2;
        ErrorReporter.log(s, s2);
        DeviceIdentity.flowState = (DeviceIdentity.flowCounter + 25) % 128;
        if (DeviceIdentity.flowState % 2 != 0) {
            throw null;
        }
    }

    // Reads the secure settings id; falls back to a generated id kept in shared preferences.
    public static String getDeviceId(final Context context) {
        final int n = 2 % 2;
        DeviceIdentity.flowState = (DeviceIdentity.flowCounter + 33) % 128;
        String s;
        // The parity of flowState chooses which of two decode offsets, built from 28 or 127,
        // produces the settings key.
        if (DeviceIdentity.flowState % 2 != 0) {
            s = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), decode(28 - TextUtils.indexOf("", "", 0, 0), null, null, "").intern());
        }
        else {
            s = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), decode(127 - TextUtils.indexOf("", "", 0, 0), null, null, "").intern());
        }
        // On this path the fallback id replaces the null, so the caller gets the stored or newly
        // generated UUID instead.
        if (s == null) {
            log(decode((byte) KeyEvent.getModifierMetaStateMask() + 128, null, null, "").intern(), decode(View.combineMeasuredStates(0, 0) + 127, null, null, "").intern());
            s = getOrCreateUuid(context);
            DeviceIdentity.flowCounter = (DeviceIdentity.flowState + 125) % 128;
            if (DeviceIdentity.flowCounter % 2 == 0) {
                final int n3 = 4 / 2;
            }
        }
        DeviceIdentity.flowState = (DeviceIdentity.flowCounter + 31) % 128;
        if (DeviceIdentity.flowState % 2 != 0) {
            final int n4 = 96 / 0;
        }
        return s;
    }

    /**
     * Opens a preferences file in mode 0 (private) and reads the stored id. If the id is missing,
     * it generates, stores and returns a new one, so later calls return that same value.
     */
    private static String getOrCreateUuid(final Context context) {
        final int n = 2 % 2;
        final SharedPreferences sharedPreferences = context.getSharedPreferences(decode(127 - View.resolveSizeAndState(0, 0, 0), null, null, "").intern(), 0);
        String s2 = sharedPreferences.getString(decode(127 - Color.blue(0), null, null, "").intern(), null);
        // TextUtils.isEmpty treats a missing key (the null default) and an empty string alike, so
        // either one regenerates the id.
        if (TextUtils.isEmpty(s2)) {
            DeviceIdentity.flowCounter = (DeviceIdentity.flowState + 67) % 128;
            SharedPreferences.Editor editor;
            int n2;
            if (DeviceIdentity.flowCounter % 2 == 0) {
                s2 = UUID.randomUUID().toString();
                editor = sharedPreferences.edit();
                n2 = 30 << ImageFormat.getBitsPerPixel(1);
            }
            else {
                s2 = UUID.randomUUID().toString();
                editor = sharedPreferences.edit();
                n2 = 126 - ImageFormat.getBitsPerPixel(0);
            }
            // commit writes synchronously, so the id is persisted before it is returned; its
            // boolean result is not checked.
            editor.putString(decode(n2, null, null, "").intern(), s2).commit();
        }
        DeviceIdentity.flowCounter = (DeviceIdentity.flowState + 13) % 128;
        if (DeviceIdentity.flowCounter % 2 == 0) {
            final int n4 = 1 / 0;
        }
        return s2;
    }

    // Maps each encoded element, read back to front, through the character table.
    private static String decode(int n, final String s, final int[] array, final String s2) {
        try {
            byte[] bytes;
            if (s2 != null) {
                final String s3 = "";
                bytes = s2.getBytes(s3);
            }
            else {
                bytes = null;
            }
            final byte[] array2 = bytes;
            char[] array3;
            if (s != null) {
                array3 = s.toCharArray();
            }
            else {
                array3 = null;
            }
            final char[] array4 = array3;
            // CharDecoderState keeps length and index in shared static fields, so the loop runs
            // under its lock to stop concurrent decodes from overwriting each other's counters.
            synchronized (CharDecoderState.lock) {
                final char[] table = DeviceIdentity.charTable;
                final int offset = DeviceIdentity.charOffset;
                char[] decoded;
                if (DeviceIdentity.decodeFromBytes) {
                    CharDecoderState.length = array2.length;
                    decoded = new char[CharDecoderState.length];
                    CharDecoderState.index = 0;
                    while (CharDecoderState.index < CharDecoderState.length) {
                        decoded[CharDecoderState.index] = (char)(table[array2[CharDecoderState.length - 1 - CharDecoderState.index] + n] - offset);
                        ++CharDecoderState.index;
                    }
                }
                else if (DeviceIdentity.decodeFromChars) {
                    CharDecoderState.length = array4.length;
                    decoded = new char[CharDecoderState.length];
                    CharDecoderState.index = 0;
                    while (CharDecoderState.index < CharDecoderState.length) {
                        decoded[CharDecoderState.index] = (char)(table[array4[CharDecoderState.length - 1 - CharDecoderState.index] - n] - offset);
                        ++CharDecoderState.index;
                    }
                }
                else {
                    CharDecoderState.length = array.length;
                    decoded = new char[CharDecoderState.length];
                    CharDecoderState.index = 0;
                    while (CharDecoderState.index < CharDecoderState.length) {
                        decoded[CharDecoderState.index] = (char)(table[array[CharDecoderState.length - 1 - CharDecoderState.index] - n] - offset);
                        ++CharDecoderState.index;
                    }
                }
                return new String(decoded);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
