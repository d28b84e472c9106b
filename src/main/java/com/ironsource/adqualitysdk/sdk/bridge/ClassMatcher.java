/*
 * ClassMatcher holds matching criteria: a target class, a depth, an enabled flag and a list of
 * excluded classes, plus the modifiers, mask and state fields it inherits from MatcherBase. Its
 * nested Builder fills in one ClassMatcher instance in place, and build() hands out that same
 * instance. Script callers reach the builder through invoke. It turns a method name into one
 * builder call and converts the arguments with getArg. reset restores the defaults after the base
 * class reset runs: a null target, depth 0, enabled true and an empty exclusion list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ClassMatcher extends MatcherBase {
    private Class targetClass;
    private int depth;
    private boolean enabled;
    /**
     * The list is created once and only cleared afterwards, never replaced, so the list handed out
     * by getExcludedClasses stays tied to this matcher.
     */
    private List<Class> excludedClasses = new ArrayList<>();

    /**
     * Repeats the steps of reset field by field, so a new matcher starts in the same state as one
     * that has been reset.
     */
    public ClassMatcher() {
        super.reset();
        this.targetClass = null;
        this.depth = 0;
        this.enabled = true;
        this.excludedClasses.clear();
    }

    @Override
    protected final void reset() {
        // The base state is reset first and this class's fields after it. Clearing the list rather
        // than reassigning it keeps references returned earlier by getExcludedClasses pointing at
        // the live list.
        super.reset();
        this.targetClass = null;
        this.depth = 0;
        this.enabled = true;
        this.excludedClasses.clear();
    }

    public final void setTargetClass(Class targetClass) {
        this.targetClass = targetClass;
    }

    public final Class getTargetClass() {
        return this.targetClass;
    }

    public final int getDepth() {
        return this.depth;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final List<Class> getExcludedClasses() {
        return this.excludedClasses;
    }

    /**
     * Owns a single ClassMatcher created with the builder. Every with/add method writes that
     * matcher's fields directly and returns this, so calls can be chained.
     */
    public static final class Builder extends MatcherBase.Options implements Invocable {
        // Encoded characters and key used by decodeString
        private static char[] encodedChars = {};
        /**
         * Mixed into each decoded character as its position times this key.
         */
        private static long decodeKey = 1129141820526033652L;

        private ClassMatcher matcher = new ClassMatcher();

        public final Builder withTargetClass(Class targetClass) {
            this.matcher.targetClass = targetClass;
            return this;
        }

        /**
         * Private, so scripts reach it only through invoke.
         */
        private Builder withDepth(int depth) {
            this.matcher.depth = depth;
            return this;
        }

        private Builder withEnabled(boolean enabled) {
            this.matcher.enabled = enabled;
            return this;
        }

        public final Builder withModifiers(int modifiers) {
            // The bits are ORed in, so repeated calls accumulate: starting from 0, calling with 1
            // and then 8 leaves 9. No method in this builder clears a bit directly.
            this.matcher.modifiers |= modifiers;
            return this;
        }

        public final Builder withMask(int mask) {
            // Accumulates by OR in the same way as withModifiers.
            this.matcher.mask |= mask;
            return this;
        }

        /**
         * Sets the flag and the value together. When invoke gets only one argument, stateValue
         * becomes -1.
         */
        private Builder withState(boolean stateFlag, int stateValue) {
            this.matcher.stateFlag = stateFlag;
            this.matcher.stateValue = stateValue;
            return this;
        }

        private Builder addExcludedClass(Class cls) {
            this.matcher.excludedClasses.add(cls);
            return this;
        }

        /**
         * Resets the matcher but keeps the same instance, so a ClassMatcher already returned by
         * build() is reset too.
         */
        private Builder reset() {
            this.matcher.reset();
            return this;
        }

        public final ClassMatcher build() {
            // Returns the live instance, not a copy, so builder calls made after build() still
            // change the matcher the caller holds.
            return this.matcher;
        }

        // Dispatches a method call by its encoded name to the matching builder method
        @Override
        public final Object invoke(String methodName, List<Object> args, ScriptContext context) {
            // A sentinel meaning "no match". It survives whenever the hash or the string
            // comparison fails, and then the second switch returns null.
            char c = 65535;
            // The hash code narrows the name to one candidate per case. The equals check then
            // confirms it, because different strings can share a hash code. The decodeString
            // arguments are formed from platform calls given fixed inputs plus constants.
            switch (methodName.hashCode()) {
                case -1347544616:
                    if (methodName.equals(decodeString((char)(-1 - TextUtils.lastIndexOf("", '0', 0, 0)), KeyEvent.normalizeMetaState(0) + 18, ImageFormat.getBitsPerPixel(0) + 24).
                            intern())) {
                        c = 2;
                        break;
                    } else {
                        break;
                    }
                case -923635536: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (methodName.equals(decodeString((char)(1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), 13 - View.MeasureSpec.getMode(0), ViewConfiguration.getScrollBarSize() >> 8).
                            intern())) {
                        c = 0;
                        break;
                    } else {
                        break;
                    }
                }
                case -216533736:
                    if (methodName.equals(decodeString((char)(Color.alpha(0) + 56006), (android.os.Process.myTid() >> 22) + 10, (ViewConfiguration.getWindowTouchSlop() >> 8) + 13).
                                intern())) {
                        c = 1;
                        break;
                    } else {
                        break;
                    }
                case 94094958:
                    if (methodName.equals(decodeString((char)Color.red(0), 5 - TextUtils.getTrimmedLength(""), TextUtils.getCapsMode("",
                                    0, 0) + 121).intern())) {
                        c = 8;
                        break;
                    } else {
                        break;
                    }
                case 108404047:
                    if (methodName.equals(decodeString((char)KeyEvent.normalizeMetaState(0), TextUtils.lastIndexOf("", '0') + 6, 116 -
                                    KeyEvent.normalizeMetaState(0)).intern())) {
                        c = 7;
                        break;
                    } else {
                        break;
                    }
                case 387034026: {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (methodName.equals(decodeString((char)View.MeasureSpec.makeMeasureSpec(0, 0), 18 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), View.MeasureSpec.getMode(0) + 83).intern())) {
                        c = 5;
                        break;
                    } else {
                        break;
                    }
                }
                case 391966482:
                    if (methodName.equals(decodeString((char)((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 32213), 21 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                    TextUtils.lastIndexOf("", '0', 0, 0) + 42).intern())) {
                        c = 3;
                        break;
                    } else {
                        break;
                    }
                case 1067445448:
                    if (methodName.equals(decodeString((char)(TextUtils.getOffsetAfter("", 0) + 61751), 14 - ImageFormat.getBitsPerPixel(0),
                                    149 - AndroidCharacter.getMirror('0')).intern())) {
                        c = 6;
                        break;
                    } else  {
                        break;
                    }

                case 1423210564: {
                    float length = PointF.length(0.0F, 0.0F);
                    if (methodName.equals(decodeString((char)(34863 - Color.argb(0, 0, 0, 0)), Color.rgb(0, 0, 0) + 16777237,
                                    (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 62).intern())) {
                        c = 4;
                        break;
                    } else {
                        break;
                    }
                }
                default:
                    c = 65535;
                    break;
            }
            // Maps the matched index to a builder call. Each argument is fetched with getArg by
            // its position and expected type, then cast and unboxed.
            switch (c) {
                case 0:
                    return withTargetClass((Class) getArg(args, 0, Class.class));
                case 1:
                    return withDepth(((Integer) getArg(args, 0, Integer.class)).intValue());
                case 2:
                    return withEnabled(((Boolean) getArg(args, 0, Boolean.class)).booleanValue());
                case 3:
                    return withModifiers(((Integer) getArg(args, 0, Integer.class)).intValue());
                case 4:
                    return withMask(((Integer) getArg(args, 0, Integer.class)).intValue());
                case 5:
                    // The second argument is read only when args has more than one element;
                    // otherwise stateValue defaults to -1.
                    return withState(((Boolean) getArg(args, 0, Boolean.class)).booleanValue(), args.size() > 1 ? ((Integer) getArg(args, 1, Integer.class)).intValue() : -1);
                case 6:
                    return addExcludedClass((Class) getArg(args, 0, Class.class));
                case 7:
                    // Returns the builder itself, so a script can keep chaining after a reset.
                    return reset();
                case 8:
                    return build();
                default:
                    return null;
            }

        }

        // Decodes a slice of encodedChars, XOR-ing each char with its position times the key and the given seed
        private static String decodeString(char seed, int length, int offset) {
            // For each position i from 0 up to length - 1, the output char is encodedChars[i +
            // offset] XOR (i * decodeKey) XOR seed, narrowed to a char. At i = 0 the key term is
            // 0, so the first char is just encodedChars[offset] XOR seed.
            String s;
            // The loop counter is the shared static DecodeState.index. Holding the lock stops
            // concurrent callers from overwriting each other's counter, which would otherwise skip
            // or repeat positions.
            synchronized (DecodeState.lock) {
                char[] chars = new char[length];
                // The counter must be zeroed on each call because it is shared and keeps the value
                // left by the previous decode.
                DecodeState.index = 0;
                while (DecodeState.index < length) {
                    chars[DecodeState.index] = (char) (int) (encodedChars[DecodeState.index
                            + offset] ^ DecodeState.index * decodeKey ^ seed);
                    DecodeState.index++;
                }
                s = new String(chars);
            }
            return s;
        }

    }
}
