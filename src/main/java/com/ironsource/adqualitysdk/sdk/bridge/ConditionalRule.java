package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

/**
 * AST node for conditional script branching.
 *
 * Implements if-then-else control flow in script evaluation.
 * Evaluates condition expression to determine which branch to execute.
 * Optional else-branch allows omission for conditional side effects.
 *
 * @see Rule
 */
public final class ConditionalRule extends Rule {

    // Compiled condition expression for branch selection
    private BaseRule condition;
    // Rule executed when condition evaluates truthy
    private Rule whenTrue;
    // Optional rule executed when condition evaluates falsy
    private Rule whenFalse;

    /**
     * Constructs conditional with required components.
     *
     * @param condition expression controlling branch selection
     * @param whenTrue rule for truthy condition result
     * @param whenFalse optional rule for falsy result (null for no-op)
     */
    public ConditionalRule(BaseRule condition, Rule whenTrue, Rule whenFalse) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    /**
     * Evaluates condition and executes appropriate branch.
     *
     * Branch selection:
     * - Truthy condition → executes whenTrue rule
     * - Falsy condition → executes whenFalse if present
     *
     * When whenFalse is absent on falsy condition, returns a
     * script value holding false.
     *
     * @param variables callback scope with accessible variables
     * @param context execution context
     * @return result from executed branch or false value
     */
    @Override
    public ScriptValue evaluate(Callback variables, BridgeContext context) {
        // Only the condition's truthiness is used; its value is never returned, and the branches
        // see the same scope as the caller, with no new child scope.
        boolean conditionMet = condition.resolve(variables, context).isTruthy();
        if (!conditionMet) {
            if (whenFalse != null) {
                return whenFalse.evaluate(variables, context);
            } else {
                // A missing else branch still yields a value, so callers like CompositeRule always
                // get a non-null result and can check its terminal flags.
                return new ScriptValue(Boolean.FALSE);
            }
        } else {
            // whenTrue has no null guard here, so a rule built with a null then-branch fails only
            // when the condition is truthy.
            return whenTrue.evaluate(variables, context);
        }
    }

    /**
     * Returns formatted conditional representation built from encoded
     * separators, the condition and the branches.
     *
     * @return formatted conditional string
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        // Each decode call takes platform values that are zero or otherwise fixed at runtime, so
        // every argument reduces to a constant.
        str.append(decode((short) (-61 - MotionEvent.axisFromString("")), 760885258 - ExpandableListView.getPackedPositionType(0L), -308032527 - View.resolveSizeAndState(0, 0, 0), (byte) (0x4 - View.MeasureSpec.makeMeasureSpec(0, 0)), TextUtils.indexOf("", '0', 0) - 0x1D).intern());
        str.append(condition);
        str.append(decode((short) (0x7A + Color.red(0)), (ViewConfiguration.getWindowTouchSlop() >> 8) + 760885262, -308032591 + Color.alpha(0), (byte) (-100 + ExpandableListView.getPackedPositionType(0L)), (android.os.Process.myPid() >> 22) - 0x1E).intern());
        // The separator before the branch depends on whether it is a CompositeRule, so a block
        // body and a single rule print differently.
        if (whenTrue instanceof CompositeRule) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            float minVolume = AudioTrack.getMinVolume();
            str.append(decode((short) (0x46 - (ViewConfiguration.getJumpTapTimeout() >> 16)), (packedPosition < 0L ? -1 : (packedPosition == 0L ? 0 : 1)) + 760885264, -308032600 - (ViewConfiguration.getTouchSlop() >> 8), (byte) (82 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1))), -30 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern());
        } else {
            float maxVolume = AudioTrack.getMaxVolume();
            str.append(decode((short) (0x2A + (KeyEvent.getMaxKeyCode() >> 16)), 760885264 - (ViewConfiguration.getFadingEdgeLength() >> 16), -308032622 - View.resolveSize(0, 0), (byte) (-55 - Gravity.getAbsoluteGravity(0, 0)), -29 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))).intern());
        }
        str.append(whenTrue);
        // The else part is written only when a false branch exists, which matches evaluate
        // treating null as returning false.
        if (whenFalse != null) {
            if (whenFalse instanceof CompositeRule) {
                str.append(decode((short) (TextUtils.indexOf("", '0') + 0x47), 744108047 - Color.rgb(0, 0, 0), TextUtils.indexOf("", '0', 0, 0) - 308032599, (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 82), -30 - View.MeasureSpec.getMode(0)).intern());
            } else {
                float fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                str.append(decode((short) (0x2A + (fraction > 0.0f ? 1 : (fraction == 0.0f ? 0 : -1))), 760885264 - (ViewConfiguration.getTapTimeout() >> 16), -308032622 - KeyEvent.normalizeMetaState(0), (byte) (TextUtils.getOffsetAfter("", 0) - 55), -30 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern());
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            str.append(decode((short) (0x8 - android.os.Process.getGidForName("")), 760885265 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) - 308032532, (byte) (0x60 - KeyEvent.getDeadChar(0, 0)), -30 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern());
            if (whenFalse instanceof CompositeRule) {
                float maxVolume = AudioTrack.getMaxVolume();
                str.append(decode((short) (0x45 + (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))), (ViewConfiguration.getScrollBarSize() >> 8) + 760885263, (byte) KeyEvent.getModifierMetaStateMask() - 308032599, (byte) (82 - Gravity.getAbsoluteGravity(0, 0)), -31 - TextUtils.indexOf("", '0', 0)).intern());
            } else {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                str.append(decode((short) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 0x2A), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 760885264, -308032622 - View.MeasureSpec.getSize(0), (byte) (-55 - View.resolveSize(0, 0)), -29 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))).intern());
            }
            str.append(whenFalse);
        }
        return str.toString();
    }

    /**
     * Compares rules by condition and branches.
     *
     * @param o object to compare
     * @return true if all components match
     */
    @Override
    public boolean equals(Object o) {
        if (!(this == o)) {
            if (o != null && getClass() == o.getClass()) {
                boolean condEq;
                ConditionalRule other = (ConditionalRule) o;
                // Null fields count as equal only to null, which keeps equals consistent with
                // hashCode treating null as 0.
                condEq = condition != null ? condition.equals(other.condition) : other.condition == null;
                if (whenTrue != null) {
                    condEq = condEq && whenTrue.equals(other.whenTrue);
                } else {
                    condEq = condEq && other.whenTrue == null;
                }
                if (whenFalse != null) {
                    return condEq && whenFalse.equals(other.whenFalse);
                }
                return condEq && other.whenFalse == null;
            }
            return false;
        }
        return true;
    }

    /**
     * Computes hash from condition and branches.
     *
     * @return hash code
     */
    @Override
    public int hashCode() {
        int hashValue = (condition != null ? condition.hashCode() : 0);
        hashValue = 31 * hashValue + (whenTrue != null ? whenTrue.hashCode() : 0);
        // Standard 31-multiplier combination, so swapping whenTrue and whenFalse changes the hash.
        return 31 * hashValue + (whenFalse != null ? whenFalse.hashCode() : 0);
    }

    private static short[] shortKeys;
    private static int baseOffset = 308032632;
    private static int rowOffset = -760885258;

    private static int keyIndex = 0x1D;

    private static byte[] byteKeys = {(byte) 0xE7, (byte) 0x48, (byte) 0xFA, (byte) 0x35, (byte) 0xE4, (byte) 0xE4, (byte) 0xE4, (byte) 0xE7, (byte) 0x89, (byte) 0x5E, (byte) 0x5E};

    // Decodes an encoded string constant; each char is derived from the previous one and a key table entry.
    private static String decode(short key_short, int col, int adj, byte key, int row) {
        // The cipher state is held in shared static fields, so the whole decode must run under one
        // lock to keep concurrent callers from corrupting each other.
        synchronized (ByteCipherState.lock) {
            StringBuilder str = new StringBuilder();
            int length = 0;
            // Adding keyIndex to row turns the encoded row into the output length; a sum of -1
            // means the length itself must be read from the key table.
            int count = row + keyIndex;
            if (count == -1) {
                length = 1;
            }
            if (length != 0) {
                if (byteKeys != null) {
                    // Using the byte table first means shortKeys is only read when byteKeys is
                    // null; shortKeys is never assigned here, so that branch needs the byte table
                    // to be present.
                    count = (byte) (byteKeys[col + rowOffset] + keyIndex);
                } else {
                    count = (short) (shortKeys[col + rowOffset] + keyIndex);
                }
            }
            // A zero or negative length returns an empty string without touching the key tables.
            if (count > 0) {
                // The table is read backwards from this starting index, one entry for each char
                // after the first.
                ByteCipherState.index = col + count - 2 + rowOffset + length;
                ByteCipherState.key = key;
                // The first char comes straight from adj plus baseOffset, with no key table entry.
                ByteCipherState.current = (char) (adj + baseOffset);
                str.append(ByteCipherState.current);
                ByteCipherState.previous = ByteCipherState.current;
                ByteCipherState.counter = 1;
                while (ByteCipherState.counter < count) {
                    if (byteKeys != null) {
                        int subtrahend = byteKeys[ByteCipherState.index--];
                        // Each char adds a keyed delta to the previous char, so decoding must run
                        // in order and one wrong entry shifts every later char.
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((byte) (subtrahend + key_short) ^ ByteCipherState.key));
                    } else {
                        int shortValue = shortKeys[ByteCipherState.index--];
                        ByteCipherState.current = (char) (ByteCipherState.previous + ((short) (shortValue + key_short) ^ ByteCipherState.key));
                    }
                    str.append(ByteCipherState.current);
                    ByteCipherState.previous = ByteCipherState.current;
                    ByteCipherState.counter++;
                }
            }
            return str.toString();
        }
    }

}
