/*
 * Builds a configured MethodChain from calls made by name through a JS bridge. Dispatcher's
 * constructor gives its chain a fresh ResolverFactory plus the key list and mode. Each later
 * invoke call matches the method name first by hash code, then by equality with a string produced
 * by decodeShifted or decodeBlocks. It then passes the first argument to a setter on the factory
 * or an add method on the Session builder. The name that yields branch 15 instead runs build,
 * which stores the built Session on the chain and returns the chain; create then forwards a
 * Request, the keys and the mode to the factory's resolve.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * The fields are private, but the nested Dispatcher writes them directly, and it is the only shown
 * code that sets them.
 */
public class MethodChain {

    /**
     * All four fields stay null or zero until a Dispatcher fills them: factory, keys and mode in
     * its constructor, and state on each build.
     */
    private Session state;
    private List<String> keys;
    private int mode;
    private Resolver.ResolverFactory factory;

    /**
     * Delegates entirely to the factory, passing the stored keys and mode unchanged; on a
     * MethodChain not set up by a Dispatcher the factory is null and this throws
     * NullPointerException.
     */
    public final Resolver create(Request request) {
        return factory.resolve(request, keys, mode);
    }

    /**
     * Returns null until build has run at least once; each later build replaces it with a new
     * Session from the same builder.
     */
    public final Session getState() {
        return state;
    }

    /**
     * Receives named bridge calls and applies them to one MethodChain; each setter or add call
     * returns the dispatcher itself, while names matching no decoded string return null.
     */
    public static final class Dispatcher extends BaseCommand implements JsBridgeHandler {

        // Counters that only drive the opaque branch conditions below
        private static int branchCounter;
        /**
         * These two statics are read and overwritten on many invoke paths, so their values depend
         * on every earlier call in the process, not just on this instance.
         */
        private static int branchSeed = 1;
        // Source table for decodeShifted
        private static char[] charTable = {};
        // Round keys for decodeBlocks
        private static char teaKey0 = '\u386b';
        private static char teaKey3 = '\u63a5';
        private static char teaKey1 = '\u4269';
        private static char teaKey2 = '\u76f1';
        /**
         * The single chain this dispatcher mutates; build returns this same object each time, so a
         * reference kept from an earlier build also sees later setter calls.
         */
        private MethodChain chain = new MethodChain();
        /**
         * Not replaced after build, so classes, targets, types and expressions added later
         * accumulate onto those already given.
         */
        private Session.SessionBuilder builder;

        /**
         * keys and flags are stored as given, without a copy, and reach the factory only when
         * create is called.
         */
        public Dispatcher(List<String> keys, int flags) {
            chain.factory = new Resolver.ResolverFactory();
            chain.keys = keys;
            chain.mode = flags;
            builder = new Session.SessionBuilder();
        }

        /**
         * Freezes the builder's current contents into a Session, stores it as the chain's state
         * and returns the chain.
         */
        private MethodChain build() {
            int ignored = 2 % 2;
            int next = branchSeed + 55;
            branchCounter = next % 128;
            if (next % 2 != 0) {
                chain.state = builder.build();
                ((Dispatcher) null).superHashCode();
                throw null;
            }
            chain.state = builder.build();
            return chain;
        }

        @Override
        public final Object invoke(String method, List<Object> args, JsCallContext callContext) {
            // Starts at 2 because two name cases can break out without assigning, and 2 then
            // selects the Boolean setStrict path.
            int branch = 2;
            int ignored = 2 % 2;
            // The first switch turns the name into a branch number: the hash code narrows it to
            // one candidate, and the equals check against the decoded name rejects a different
            // name sharing that hash by setting -1.
            int hashCode = method.hashCode();
            int fallbackBranch = 4;
            switch (hashCode) {
                case -1930334554:
                    if (method.equals(decodeShifted("", true,
                            new int[]{}).intern())) {
                        branch = 7;
                        break;
                    }
                    branch = -1;
                    break;
                case -1826216039:
                    if (method.equals(decodeShifted("", true, new int[]{})
                            .intern())) {
                        branch = 12;
                        break;
                    }
                    branch = -1;
                    break;
                case -994397843:
                    // View.combineMeasuredStates(0, 0) ORs two zero states to 0, so the length
                    // passed is 18.
                    if (method.equals(decodeBlocks("",
                            18 - View.combineMeasuredStates(0, 0)).intern())) {
                        int counter = branchSeed + 83;
                        branchCounter = counter % 128;
                        int parity = counter % 2;
                        branch = 6;
                        break;
                    }
                    branch = -1;
                    break;
                case -941967812:
                    if (method.equals(decodeShifted("",
                            false, new int[]{}).intern())) {
                        // With branchSeed at its initial 1, counter is 6, which is even, so branch
                        // becomes 3 (setSize); an odd counter breaks early and leaves branch at 2
                        // (setStrict).
                        int counter = branchSeed + 5;
                        branchCounter = counter % 128;
                        if (counter % 2 != 0) {
                            break;
                        }
                        branch = 3;
                        break;
                    }
                    branch = -1;
                    break;
                case -770599694:
                    if (method.equals(decodeShifted("",
                            false, new int[]{}).intern())) {
                        int counter = branchSeed + 63;
                        branchCounter = counter % 128;
                        if (counter % 2 != 0) {
                            branch = 1;
                            break;
                        }
                        branch = 0;
                        break;
                    }
                    branch = -1;
                    break;
                case -235079533:
                    if (method.equals(decodeShifted("",
                            true, new int[]{}).intern())) {
                        int counter = branchCounter + 101;
                        branchSeed = counter % 128;
                        int parity = counter % 2;
                        branch = 10;
                        break;
                    }
                    branch = -1;
                    break;
                case -213689933:
                    // Drawable.resolveOpacity returns its first argument when both are equal, so
                    // 23 is passed.
                    if (method.equals(decodeBlocks("",
                            23 - Drawable.resolveOpacity(0, 0)).intern())) {
                        branch = 5;
                        break;
                    }
                    branch = -1;
                    break;
                case 94094958:
                    {
                        if (!method.equals(decodeShifted("", true, new int[]{}).intern())) {
                            branch = -1;
                            break;
                        }
                        int counter = branchSeed + 19;
                        branchCounter = counter % 128;
                        // With branchSeed at 1, counter is 20, which is even, so branch becomes 15
                        // and runs build; an odd counter gives 28, which falls to the default null
                        // result.
                        branch = counter % 2 != 0 ? 28 : 15;
                        break;
                    }
                case 841006591:
                    // TextUtils.getTrimmedLength of an empty string is 0, so the length is 25.
                    if (method.equals(decodeBlocks("",
                            25 - TextUtils.getTrimmedLength("")).intern())) {
                        branch = 8;
                        break;
                    }
                    branch = -1;
                    break;
                case 902024524:
                    {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (method.equals(decodeBlocks("",
                                (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 10).intern())) {
                            int counter = branchCounter + 113;
                            branchSeed = counter % 128;
                            branch = counter % 2 == 0 ? 32 : 13;
                            break;
                        }
                        branch = -1;
                        break;
                    }
                case 923334616:
                    if (method.equals(decodeBlocks("",
                            (byte) KeyEvent.getModifierMetaStateMask() + 18).intern())) {
                        branch = 14;
                        break;
                    }
                    branch = -1;
                    break;
                case 1080975014:
                    if (method.equals(decodeShifted("",
                            false, new int[]{}).intern())) {
                        int counter = branchCounter + 61;
                        branchSeed = counter % 128;
                        branch = counter % 2 == 0 ? 36 : 9;
                        break;
                    }
                    branch = -1;
                    break;
                case 1083215325:
                    // TextUtils.indexOf finds nothing in an empty string and returns -1, giving
                    // 16.
                    if (method.equals(decodeBlocks("",
                            TextUtils.indexOf("", '0') + 17).intern())) {
                        int counter = branchCounter + 85;
                        branchSeed = counter % 128;
                        branch = counter % 2 == 0 ? 69 : 11;
                        break;
                    }
                    branch = -1;
                    break;
                case 1202614773:
                    // A match leaves branch at its initial 2, so this name reaches setStrict.
                    if (!method.equals(decodeShifted("",
                            true, new int[]{}).intern())) {
                        branch = -1;
                    }
                    break;
                case 1689765750:
                    // Any jump-tap timeout below 65536 shifts to 0, so the length is 28.
                    if (method.equals(decodeBlocks("",
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 28).intern())) {
                        int counter = branchSeed;
                        int next = counter + 9;
                        branchCounter = next % 128;
                        // With branchSeed at 1, next is 10, which is even, so branch takes
                        // fallbackBranch 4 (setOffset); an odd next gives 2 (setStrict). The
                        // counter update after it only changes branchCounter.
                        branch = next % 2 != 0 ? 2 : fallbackBranch;
                        counter += 33;
                        branchCounter = counter % 128;
                        int parity = counter % 2;
                        break;
                    }
                    branch = -1;
                    break;
                case 1766229249:
                    // getPackedPositionChild(0L) reads 0 as a group position and returns -1, so
                    // the length is 26.
                    if (method.equals(decodeBlocks("",
                            25 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        branch = 1;
                        break;
                    }
                    branch = -1;
                    break;
                default:
                    branch = -1;
                    break;
            }
            // Branches 0 to 10 pass the first argument to one ResolverFactory setter, 11 to 13 add
            // a Class to the Session builder, 14 gives an Expression to both, and 15 builds; every
            // other value, including -1, returns null.
            switch (branch) {
                case 0:
                    {
                        chain.factory.setDelay(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 1:
                    {
                        chain.factory.setLimit(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 2:
                    {
                        chain.factory.setStrict(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 3:
                    {
                        chain.factory.setSize(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 4:
                    {
                        chain.factory.setOffset(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 5:
                    {
                        chain.factory.setSecure(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 6:
                    {
                        chain.factory.setRetries(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 7:
                    {
                        chain.factory.setCache(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 8:
                    {
                        chain.factory.setTimeout(arg(args, 0, Integer.class).intValue());
                        return this;
                    }
                case 9:
                    {
                        chain.factory.setEnabled(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 10:
                    {
                        chain.factory.setVerbose(arg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                case 11:
                    {
                        builder.addTarget(arg(args, 0, Class.class));
                        return this;
                    }
                case 12:
                    {
                        builder.addClass(arg(args, 0, Class.class));
                        return this;
                    }
                case 13:
                    {
                        builder.addType(arg(args, 0, Class.class));
                        return this;
                    }
                case 14:
                    {
                        // The same Expression object goes to both the builder and the factory, so
                        // both are handed one shared instance.
                        Expression expression = arg(args, 0, Expression.class);
                        builder.addExpression(expression);
                        chain.factory.setExpression(expression);
                        return this;
                    }
                case 15:
                    return build();
                default:
                    return null;
            }
        }

        // Rebuilds a string from the shared table: bit unpacking, rotation, optional reversal and shift
        private static String decodeShifted(String encoded, boolean reverse, int[] params) {
            try {
                // When encoded is null, the bit-unpacking step is skipped; otherwise each byte
                // supplies one bit per output char, so there must be at least length bytes.
                byte[] flags = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
                String result;
                // The lock guards the static ShiftCipherState.index used as every loop counter
                // here, so two threads decoding at once cannot advance each other's loop.
                synchronized (ShiftCipherState.lock) {
                    // params holds, in order, the start offset in charTable, the result length,
                    // the amount subtracted from each char and the rotation count; offset plus
                    // length must fit inside charTable or arraycopy throws.
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    char[] chars = new char[length];
                    System.arraycopy(table, offset, chars, 0, length);
                    if (flags != null) {
                        char[] buffer = new char[length];
                        ShiftCipherState.index = 0;
                        char previous = '\0';
                        while (ShiftCipherState.index < length) {
                            if (flags[ShiftCipherState.index] == 1) {
                                // Each output char is twice the table char, plus the flag bit,
                                // minus the previous output char, modulo 65536; table char 65 with
                                // flag 1 after a previous 0 gives 131, and the next char then uses
                                // 131 as previous.
                                buffer[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) + 1 - previous);
                            } else {
                                buffer[ShiftCipherState.index] = (char) ((chars[ShiftCipherState.index] << 1) - previous);
                            }
                            previous = buffer[ShiftCipherState.index];
                            ShiftCipherState.index++;
                        }
                        chars = buffer;
                    }
                    if (rotation > 0) {
                        char[] buffer = new char[length];
                        System.arraycopy(chars, 0, buffer, 0, length);
                        // Moves the first rotation chars to the end: for length 5 and rotation 2,
                        // "abcde" becomes "cdeab"; a rotation above length makes split negative
                        // and arraycopy throws.
                        int split = length - rotation;
                        System.arraycopy(buffer, 0, chars, split, rotation);
                        System.arraycopy(buffer, rotation, chars, 0, split);
                    }
                    if (reverse) {
                        char[] buffer = new char[length];
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            buffer[ShiftCipherState.index] = chars[length - ShiftCipherState.index - 1];
                            ShiftCipherState.index++;
                        }
                        chars = buffer;
                    }
                    // Subtracts the shift from every char, so 'd' with shift 3 becomes 'a'.
                    if (shift > 0) {
                        ShiftCipherState.index = 0;
                        while (ShiftCipherState.index < length) {
                            chars[ShiftCipherState.index] = (char) (chars[ShiftCipherState.index] - params[2]);
                            ShiftCipherState.index++;
                        }
                    }
                    result = new String(chars);
                }
                return result;
            } catch (Throwable error) {
                throw rethrow(error);
            }
        }

        // Deciphers pairs of chars with 16 TEA-style rounds, keeping the first length chars
        private static String decodeBlocks(String encoded, int length) {
            // A null encoded string reaches input.length and throws NullPointerException.
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            String result;
            synchronized (TeaCipherState.lock) {
                char[] output = new char[input.length];
                TeaCipherState.index = 0;
                char[] block = new char[2];
                // Works in two-char blocks, so the input length must be even or input[index + 1]
                // runs past the end, and length must not exceed the input length.
                while (TeaCipherState.index < input.length) {
                    block[0] = input[TeaCipherState.index];
                    block[1] = input[TeaCipherState.index + 1];
                    // sum starts at 58224 and drops by 40503 each round; in each round the right
                    // half loses a key-mixed function of the left, then the left loses one of the
                    // new right, with char casts cutting every result back to 16 bits.
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char right = block[1];
                        char left = block[0];
                        char newRight = (char) (right - (left + sum ^ (left << 4) + teaKey0 ^ (left >>> 5) + teaKey1));
                        block[1] = newRight;
                        int mixed = newRight + sum ^ (newRight << 4) + teaKey2;
                        block[0] = (char) (left - ((newRight >>> 5) + teaKey3 ^ mixed));
                        sum -= 40503;
                    }
                    output[TeaCipherState.index] = block[0];
                    output[TeaCipherState.index + 1] = block[1];
                    TeaCipherState.index += 2;
                }
                // Only the first length chars are kept, so trailing chars of the last block can be
                // dropped.
                result = new String(output, 0, length);
            }
            return result;
        }

        /**
         * Erasure makes the cast to T unchecked, so any Throwable, checked or not, leaves without
         * a throws clause; the RuntimeException return type lets callers write throw rethrow(e),
         * so that line reads as a throw and needs no return after it.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Calls the inherited hashCode directly, bypassing dispatch to any override.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

}
