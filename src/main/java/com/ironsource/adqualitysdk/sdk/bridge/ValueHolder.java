/*
 * Maps a text command name to one accessor on a wrapped reflected field, collection or map
 * together with the object that owns it. Each constructor fills exactly one of the field,
 * collection and map slots, and the has checks read which one is present. invoke turns the name
 * into a command number in two steps: a switch on the name's hash picks a case, then an equals
 * check against a decoded string confirms it. The command number then selects the accessor. Both
 * decoders keep their loop counters in shared statics guarded by a lock, so concurrent calls take
 * turns.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Command holding a reflected field, a collection or a map together with its owner.
 */
public final class ValueHolder<T> extends BaseCommand implements Invocable, ValueProvider<T> {
    /**
     * Source chars for decryptKey, read from index offset onward.
     */
    private static char[] keyTable = {};

    /**
     * Multiplied by each char's position in decryptKey, so every position is xor-ed with a
     * different value.
     */
    private static long keyMask = 1843708221472546205L;

    /**
     * Source chars for decryptData, copied from params[0] for params[1] chars.
     */
    private static char[] dataTable = {};

    /**
     * Set only by the collection constructor; the field and map constructors leave it null.
     */
    private Collection collection;

    private Field field;

    private Map map;

    /**
     * Target of reflective reads and writes for a field holder, and the value getValue returns for
     * a collection or map holder.
     */
    private Object owner;

    /**
     * Only handed back by invoke command 8; this class never calls it.
     */
    private ValueProvider parent;

    ValueHolder(Collection collection, Object owner, ValueProvider parent) {
        this.collection = collection;
        this.owner = owner;
        this.parent = parent;
    }

    ValueHolder(Field field, Object owner, ValueProvider parent) {
        this.field = field;
        this.owner = owner;
        this.parent = parent;
    }

    ValueHolder(Map map, Object owner, ValueProvider parent) {
        this.map = map;
        this.owner = owner;
        this.parent = parent;
    }

    /**
     * The field is checked first, so a field holder always reads reflectively. A collection or map
     * holder returns owner, not the wrapped collection or map. A holder with none of the three set
     * returns null.
     */
    @Override
    public final T getValue() {
        if (!this.hasField()) {
            if (this.hasCollection()) {
                return (T) this.owner;
            }
            if (this.hasMap()) {
                return (T) this.owner;
            }
        } else {
            try {
                // For a static field, Field.get ignores owner, so a null owner still reads the
                // value.
                return (T) this.field.get(this.owner);
            } catch (Exception ignored) {
                // an unreadable field yields null
            }
        }
        return null;
    }

    /**
     * Only a field holder can be written. Collection and map holders ignore the call, and a failed
     * set leaves the field as it was without telling the caller.
     */
    private void setValue(T value) {
        if (this.hasField()) {
            try {
                this.field.set(this.owner, value);
            } catch (Exception ignored) {
                // an unwritable field is left unchanged
            }
        }
    }

    @Override
    public final Field getField() {
        return this.field;
    }

    private boolean hasField() {
        return this.field != null;
    }

    private boolean hasCollection() {
        return this.collection != null;
    }

    private boolean hasMap() {
        return this.map != null;
    }

    private Collection getCollection() {
        return this.collection;
    }

    private Map getMap() {
        return this.map;
    }

    private ValueProvider getParent() {
        return this.parent;
    }

    private Object getOwner() {
        return this.owner;
    }

    /**
     * Returns the accessor's result, or null for setValue and for any name that matches no
     * command.
     */
    @Override
    public final Object invoke(String name, List<Object> args, ScriptContext context) {
        int command;
        // The hash only narrows the choice. A name whose hash collides but whose text differs
        // falls to -1 through the equals check in its case.
        switch (name.hashCode()) {
            case -2039060844:
                if (name.equals(decryptKey((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        TextUtils.indexOf("", "", 0) + 13, TextUtils.indexOf("", '0', 0, 0) + 32).intern())) {
                    command = 5;
                    break;
                }
                command = -1;
                break;
            case -1661939189:
                // With null bits, decryptData skips its bit step and only copies, rotates,
                // reverses and shifts.
                if (!name.equals(decryptData(null, true, new int[]{}).intern())) {
                    command = -1;
                    break;
                }
                command = 9;
                break;
            case -1249356250: {
                // The decryptKey arguments are built from platform calls on zero or empty inputs.
                // The sign of each result then adjusts the length and offset by at most one.
                char seed = (char) KeyEvent.getDeadChar(0, 0);
                float length = PointF.length(0.0F, 0.0F);
                long cpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decryptKey(seed, 6 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        50 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)).intern())) {
                    command = 7;
                    break;
                }
                command = -1;
                break;
            }
            case 100472786:
                if (name.equals(decryptKey((char) KeyEvent.normalizeMetaState(0),
                        5 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        ExpandableListView.getPackedPositionType(0L) + 44).intern())) {
                    command = 6;
                    break;
                }
                command = -1;
                break;
            case 429960040:
                if (!name.equals(decryptData(null, true, new int[]{}).intern())) {
                    command = -1;
                    break;
                }
                command = 4;
                break;
            case 700591008:
                if (!name.equals(decryptKey((char) View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9,
                        54 - MotionEvent.axisFromString("")).intern())) {
                    command = -1;
                    break;
                }
                command = 8;
                break;
            case 1406685743:
                if (name.equals(decryptKey((char) (TextUtils.getCapsMode("", 0, 0) + 1381), 8 - Color.alpha(0),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 9).intern())) {
                    command = 1;
                    break;
                }
                command = -1;
                break;
            case 1953253188:
                if (name.equals(decryptKey((char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 40615),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 8, Color.blue(0) + 23).intern())) {
                    command = 3;
                    break;
                }
                command = -1;
                break;
            case 1967798203:
                if (name.equals(decryptKey((char) (46978 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        8 - (ViewConfiguration.getLongPressTimeout() >> 16), ImageFormat.getBitsPerPixel(0) + 1)
                        .intern())) {
                    command = 0;
                    break;
                }
                command = -1;
                break;
            case 2058833392: {
                char seed = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                int length = -16777209 - Color.rgb(0, 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                if (name.equals(decryptKey(seed, length, 16 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                    command = 2;
                    break;
                }
                command = -1;
                break;
            }
            default:
                command = -1;
                break;
        }
        // Commands 0 to 9 map one to one onto the getters, setter and has checks below.
        switch (command) {
            case 0:
                return getValue();
            case 1:
                // Only the first argument is used. Any further arguments are ignored.
                setValue((T) castArg(args, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                return getParent();
            case 9:
                return getOwner();
            // An unmatched name returns null rather than throwing, so callers cannot tell it apart
            // from a getter that returned null.
            default:
                return null;
        }
    }

    /**
     * Decodes a string from the key table by xor-ing each char with its position times the mask and the seed.
     */
    private static String decryptKey(char seed, int length, int offset) {
        String result;
        // CharDecoder.position is a static counter shared with other decoders. Without the lock,
        // two threads would advance the same index and corrupt each other's output.
        synchronized (CharDecoder.lock) {
            char[] chars = new char[length];
            CharDecoder.position = 0;
            while (CharDecoder.position < length) {
                // The long xor result is cut to its low 16 bits by the char cast. At position 0
                // the mask term is zero, so the first char is keyTable[offset] xor seed.
                chars[CharDecoder.position] = (char) (int) (keyTable[CharDecoder.position + offset]
                        ^ CharDecoder.position * keyMask ^ seed);
                CharDecoder.position++;
            }
            result = new String(chars);
        }
        return result;
    }

    /**
     * Decodes a string from the data table; params holds start, length, shift and rotation.
     */
    private static String decryptData(String bits, boolean reverse, int[] params) {
        try {
            // ISO-8859-1 maps each char to one byte, so bitBytes lines up with chars. Only a byte
            // equal to 1 counts as a set bit.
            byte[] bitBytes = bits != null ? bits.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (BitDecoder.lock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = dataTable;
                char[] chars = new char[length];
                // Copies the slice so the shared dataTable itself is never changed.
                System.arraycopy(table, start, chars, 0, length);
                if (bitBytes != null) {
                    char[] decoded = new char[length];
                    BitDecoder.position = 0;
                    char previous = '\0';
                    while (BitDecoder.position < length) {
                        if (bitBytes[BitDecoder.position] == 1) {
                            // Each output char is the input doubled, plus the bit, minus the
                            // previous output. For chars {3,5} and bits {1,0}, the first output is
                            // 7-0=7 and the second is 10-7=3.
                            decoded[BitDecoder.position] = (char) ((chars[BitDecoder.position] << 1) + 1 - previous);
                        } else {
                            decoded[BitDecoder.position] = (char) ((chars[BitDecoder.position] << 1) - previous);
                        }
                        previous = decoded[BitDecoder.position];
                        BitDecoder.position++;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation. With length 5 and rotation 2, split is 3, so "abcde"
                // becomes "cdeab". The copy is needed because source and target would otherwise
                // overlap.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Runs after the rotation. Reversing first would give a different result, so the
                // step order must stay as it is.
                if (reverse) {
                    char[] reversed = new char[length];
                    BitDecoder.position = 0;
                    while (BitDecoder.position < length) {
                        reversed[BitDecoder.position] = chars[length - BitDecoder.position - 1];
                        BitDecoder.position++;
                    }
                    chars = reversed;
                }
                // Subtracts the same amount from every char. A shift of zero or less leaves the
                // chars unchanged.
                if (shift > 0) {
                    BitDecoder.position = 0;
                    while (BitDecoder.position < length) {
                        chars[BitDecoder.position] = (char) (chars[BitDecoder.position] - params[2]);
                        BitDecoder.position++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Writing throw here lets the method end without a return. The original throwable,
            // including a checked encoding exception from getBytes, reaches the caller unwrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows the given throwable unchanged, checked or not.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // E is inferred as RuntimeException at the call site, and the cast is unchecked at
        // runtime. Any throwable therefore passes through without a throws clause or wrapping.
        throw (E) thrown;
    }
}
