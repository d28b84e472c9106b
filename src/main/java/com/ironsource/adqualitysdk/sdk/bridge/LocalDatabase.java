/*
 * Wraps one SQLite database as a string key-value store. The constructor opens it writable through
 * DatabaseHelper, which creates the schema with two SQL statements. The synchronized methods put,
 * get, remove, queryMatching and countMatching each run one or two statements against that handle.
 * Table names, columns, selections and SQL are rebuilt at run time, either by decode from
 * charTable and a four-int spec or by DatabaseHelper.xorDecode. projection holds the two columns
 * that queries read back. Because each data method is synchronized on the instance, calls on one
 * LocalDatabase run one at a time.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.HashMap;

public final class LocalDatabase {

    /**
     * Source for decode; each decoded string is a slice starting at spec[0] and spec[1] chars
     * long, so the slice must fit inside this array.
     */
    private static char[] charTable;
    private static final String[] projection;
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Both are set once in the constructor and shared by every data method.
     */
    private final DatabaseHelper helper;
    private final SQLiteDatabase database;

    /**
     * Opens or creates the database file named by the constructor argument at schema version 1,
     * with the default cursor factory (null).
     */
    static final class DatabaseHelper extends SQLiteOpenHelper {
        private static long cipherKey = -738135033992351012L;
        private static int flowState;
        private static int flowCounter = 1;

        public DatabaseHelper(final Context context, final String s) {
            super(context, s, null, 1);
        }

        @Override
        public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
            final int n = 2 % 2;
            // The first statement runs only on a writable database; the second runs either way.
            if (!sqLiteDatabase.isReadOnly()) {
                DatabaseHelper.flowState = (DatabaseHelper.flowCounter + 85) % 128;
                final int n2 = DatabaseHelper.flowState % 2;
                sqLiteDatabase.execSQL(xorDecode("", (KeyEvent.getMaxKeyCode() >> 16) + 9829).intern());
            }
            final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The seed is 22480 plus the sign of the zoom controls timeout (-1, 0 or 1), so it can
            // differ by one depending on that value.
            sqLiteDatabase.execSQL(xorDecode("", ((zoomControlsTimeout < 0L) ? -1 : ((zoomControlsTimeout == 0L) ? 0 : 1)) + 22480).intern());
            DatabaseHelper.flowCounter = (DatabaseHelper.flowState + 101) % 128;
            if (DatabaseHelper.flowCounter % 2 == 0) {
                throw null;
            }
        }

        @Override
        public final void onUpgrade(final SQLiteDatabase sqLiteDatabase, final int n, final int n2) {
            final int n3 = 2 % 2;
            DatabaseHelper.flowCounter = (DatabaseHelper.flowState + 27) % 128;
            if (DatabaseHelper.flowCounter % 2 == 0) {
                throw null;
            }
        }

        // XORs each character with its position times the given seed and the fixed key.
        private static String xorDecode(final String s, final int n) {
            final long cipherKey = DatabaseHelper.cipherKey;
            final char[] array2 = (s != null) ? s.toCharArray() : null;
            // CipherState keeps key and index in shared static fields, hence the lock around the
            // whole loop.
            synchronized (CipherState.lock) {
                CipherState.key = n;
                final char[] block = new char[array2.length];
                CipherState.index = 0;
                while (CipherState.index < array2.length) {
                    block[CipherState.index] = (char)(array2[CipherState.index] ^ CipherState.index * CipherState.key ^ cipherKey);
                    ++CipherState.index;
                }
                return new String(block);
            }
        }
    }

    static {
        // This must run before projection is built, because decode copies from charTable.
        initCharTable();
        projection = new String[] { decode("", true, new int[0]).intern(), decode("", true, new int[0]).intern() };
        LocalDatabase.flowState = (LocalDatabase.flowCounter + 51) % 128;
        if (LocalDatabase.flowState % 2 != 0) {
            final int n = 99 / 0;
        }
    }

    /**
     * getWritableDatabase triggers DatabaseHelper.onCreate on first use, so the schema exists
     * before any method below runs. It throws SQLiteException if the file cannot be opened for
     * writing.
     */
    public LocalDatabase(final Context context, final String s) {
        this.helper = new DatabaseHelper(context, s);
        this.database = this.helper.getWritableDatabase();
    }

    /**
     * Tries an update of the row selected by key s first. Only when update reports zero rows does
     * it add s to the same ContentValues and call replace, which inserts the row or replaces a
     * conflicting one. An existing key keeps its row and a new key gets one.
     */
    public final synchronized void put(final String s, final String s2) {
        final int n = 2 % 2;
        final ContentValues contentValues = new ContentValues();
        contentValues.put(decode("", true, new int[0]).intern(), s2);
        // The key is bound as a selection argument rather than spliced into SQL, so quotes in s
        // need no escaping.
        if (this.database.update(decode("", true, new int[0]).intern(), contentValues, decode("", false, new int[0]).intern(), new String[] { s }) == 0) {
            LocalDatabase.flowCounter = (LocalDatabase.flowState + 121) % 128;
            final int n2 = LocalDatabase.flowCounter % 2;
            contentValues.put(decode("", true, new int[0]).intern(), s);
            this.database.replace(decode("", true, new int[0]).intern(), null, contentValues);
        }
        LocalDatabase.flowState = (LocalDatabase.flowCounter + 95) % 128;
        final int n3 = LocalDatabase.flowState % 2;
    }

    /**
     * Returns the first matching row's column, or null when no row matches. A stored null also
     * yields null, so callers cannot tell it from a missing key. The cursor is closed on the
     * found, not-found and exception paths.
     */
    protected final synchronized String get(final String s) {
        final int n = 2 % 2;
        Cursor cursor = null;
        String value = null;
        boolean found = false;
        try {
            cursor = this.database.query(decode("", true, new int[0]).intern(), LocalDatabase.projection, decode("", false, new int[0]).intern(), new String[] { s }, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndexOrThrow(decode("", true, new int[0]).intern()));
                found = true;
            }
        }
        catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
                LocalDatabase.flowState = (LocalDatabase.flowCounter + 9) % 128;
                final int n2 = LocalDatabase.flowState % 2;
                final int n3 = 2 % 2;
            }
            throw e;
        }
        if (found) {
            if (cursor != null) {
                LocalDatabase.flowState = (LocalDatabase.flowCounter + 107) % 128;
                final int n2 = LocalDatabase.flowState % 2;
                cursor.close();
            }
            return value;
        }
        if (cursor != null) {
            LocalDatabase.flowState = (LocalDatabase.flowCounter + 65) % 128;
            if (LocalDatabase.flowState % 2 != 0) {
                cursor.close();
                final int n2 = 76 / 0;
            }
            else {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Deletes the rows the decoded selection matches for s; the returned count is ignored, so a
     * key with no row fails silently.
     */
    public final synchronized void remove(final String s) {
        final int n = 2 % 2;
        LocalDatabase.flowState = (LocalDatabase.flowCounter + 123) % 128;
        final int n2 = LocalDatabase.flowState % 2;
        this.database.delete(decode("", true, new int[0]).intern(), decode("", false, new int[0]).intern(), new String[] { s });
        LocalDatabase.flowCounter = (LocalDatabase.flowState + 73) % 128;
        final int n3 = LocalDatabase.flowCounter % 2;
    }

    // '*' in the pattern acts as a wildcard; a positive limit caps the number of rows.
    public final synchronized HashMap<String, String> queryMatching(final String s, final int n) {
        final int n2 = 2 % 2;
        LocalDatabase.flowState = (LocalDatabase.flowCounter + 35) % 128;
        final int n3 = LocalDatabase.flowState % 2;
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        Cursor cursor = null;
        try {
            final String[] array = { s.replace('*', '%') };
            String value;
            if (n > 0) {
                value = Integer.toString(n);
            }
            else {
                LocalDatabase.flowCounter = (LocalDatabase.flowState + 123) % 128;
                final int n4 = LocalDatabase.flowCounter % 2;
                value = null;
            }
            cursor = this.database.query(decode("", true, new int[0]).intern(), LocalDatabase.projection, decode("", false, new int[0]).intern(), array, null, null, null, value);
            // Rows land in a HashMap, so a key seen twice keeps the later row's value.
            while (cursor != null && cursor.moveToNext()) {
                LocalDatabase.flowCounter = (LocalDatabase.flowState + 51) % 128;
                final int n6 = LocalDatabase.flowCounter % 2;
                try {
                    final int columnIndexOrThrow = cursor.getColumnIndexOrThrow(decode("", true, new int[0]).intern());
                    hashMap.put(cursor.getString(cursor.getColumnIndexOrThrow(decode("", true, new int[0]).intern())), cursor.getString(columnIndexOrThrow));
                }
                catch (IllegalArgumentException ex) {
                    continue;
                }
                LocalDatabase.flowCounter = (LocalDatabase.flowState + 39) % 128;
                final int n7 = LocalDatabase.flowCounter % 2;
            }
        }
        catch (Throwable e) {
            // Closes the cursor before rethrowing, so a failed read does not leave it open.
            if (cursor != null) {
                cursor.close();
            }
            throw e;
        }
        if (cursor != null) {
            LocalDatabase.flowCounter = (LocalDatabase.flowState + 93) % 128;
            if (LocalDatabase.flowCounter % 2 == 0) {
                cursor.close();
                throw null;
            }
            cursor.close();
            LocalDatabase.flowCounter = (LocalDatabase.flowState + 45) % 128;
            final int n5 = LocalDatabase.flowCounter % 2;
            final int n8 = 2 % 2;
        }
        return hashMap;
    }

    /**
     * Runs a raw query with the pattern as its one bound argument, with '*' turned into '%' as in
     * queryMatching (abc* becomes abc%). Returns the integer in the first column of the first row,
     * or 0 when no row comes back.
     */
    public final synchronized int countMatching(final String s) {
        final int n = 2 % 2;
        Cursor cursor = null;
        int int1 = 0;
        try {
            final String[] array = { s.replace('*', '%') };
            cursor = this.database.rawQuery(decode("", false, new int[0]).intern(), array);
            if (cursor != null && cursor.moveToFirst()) {
                LocalDatabase.flowCounter = (LocalDatabase.flowState + 31) % 128;
                final int n2 = LocalDatabase.flowCounter % 2;
                int1 = cursor.getInt(0);
            }
        }
        catch (Throwable e) {
            if (cursor != null) {
                cursor.close();
                LocalDatabase.flowState = (LocalDatabase.flowCounter + 25) % 128;
                if (LocalDatabase.flowState % 2 == 0) {
                    final int n3 = 2 % 2;
                }
            }
            throw e;
        }
        if (cursor != null) {
            cursor.close();
        }
        return int1;
    }

    // Rebuilds an obfuscated string from a slice of the shared character table.
    private static String decode(final String s, final boolean b, final int[] array) {
        try {
            byte[] bytes;
            if (s != null) {
                final String s2 = "";
                bytes = s.getBytes(s2);
            }
            else {
                bytes = null;
            }
            final byte[] array2 = bytes;
            // BitDecoderState.index is a shared static field, so all loops run under its lock.
            synchronized (BitDecoderState.lock) {
                final int n = array[0];
                final int n2 = array[1];
                final int n3 = array[2];
                final int n4 = array[3];
                char[] array3 = new char[n2];
                System.arraycopy(LocalDatabase.charTable, n, array3, 0, n2);
                if (array2 != null) {
                    final char[] block = new char[n2];
                    BitDecoderState.index = 0;
                    char c = '\0';
                    while (BitDecoderState.index < n2) {
                        // Each byte of s supplies a low bit: output i is twice the table char plus
                        // that bit, minus the previous output. For table chars 3 then 5 with bits
                        // 1 then 0, the outputs are 6+1-0 = 7 and 10+0-7 = 3.
                        if (array2[BitDecoderState.index] == 1) {
                            block[BitDecoderState.index] = (char)((array3[BitDecoderState.index] << 1) + 1 - c);
                        }
                        else {
                            block[BitDecoderState.index] = (char)((array3[BitDecoderState.index] << 1) - c);
                        }
                        c = block[BitDecoderState.index];
                        ++BitDecoderState.index;
                    }
                    array3 = block;
                }
                // Rotates left by n4: with n2 5 and n4 2, abcde becomes cdeab, since the last
                // three chars move to the front and the first two go to the end.
                if (n4 > 0) {
                    final char[] array4 = new char[n2];
                    System.arraycopy(array3, 0, array4, 0, n2);
                    System.arraycopy(array4, 0, array3, n2 - n4, n4);
                    System.arraycopy(array4, n4, array3, 0, n2 - n4);
                }
                if (b) {
                    final char[] block2 = new char[n2];
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < n2) {
                        block2[BitDecoderState.index] = array3[n2 - BitDecoderState.index - 1];
                        ++BitDecoderState.index;
                    }
                    array3 = block2;
                }
                // The char cast wraps the subtraction modulo 65536, so a char smaller than
                // array[2] wraps around rather than going negative.
                if (n3 > 0) {
                    BitDecoderState.index = 0;
                    while (BitDecoderState.index < n2) {
                        array3[BitDecoderState.index] = (char)(array3[BitDecoderState.index] - array[2]);
                        ++BitDecoderState.index;
                    }
                }
                return new String(array3);
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The static initializer calls this before any decode, leaving charTable as an empty array.
     */
    static void initCharTable() {
        LocalDatabase.charTable = new char[0];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
