/*
 * Turns a bridge call's arguments into a task and hands it to one of six ReportRegistry entry
 * points. createHandler either returns a Task2 already at index 0 or wraps an Expression, its
 * arguments, the callback and the context in a HandlerTask. Any exception there is logged and null
 * is passed on. schedule and delay also pass a long from parseLongArg. The sequenceA and sequenceB
 * counters are shared static state that createHandler, parseLongArg and the entry points advance,
 * and decodeString rebuilds text from charTable under DecodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class ScriptFunctions extends BaseCommand {
    /**
     * Null comes back when reading the arguments or building the HandlerTask throws, and the entry
     * points pass that null straight on to ReportRegistry.
     */
    public final Task2 createHandler(BridgeContext bridgeContext, List<Object> list, Callback callback) {
        int i = (sequenceB + 121) % 128;
        sequenceA = i;
        Task2 task2;
        try {
            if (isArgOfType(list, 0, Task2.class)) {
                task2 = getArg(list, 0, Task2.class);
            } else {
                Expression expression = getArg(list, 0, Expression.class);
                List<Object> args;
                // With two or fewer elements argsFrom starts at index 1; with more it starts at
                // index 2, and element 1 is the one parseLongArg checks for schedule and delay.
                if (list.size() <= 2) {
                    args = argsFrom(list, 1);
                } else {
                    int i2 = sequenceA + 41;
                    sequenceB = i2 % 128;
                    args = argsFrom(list, 2);
                }
                return new HandlerTask(args, expression, callback, bridgeContext);
            }
        } catch (Exception e) {
            // The failure is logged under the context name and is not rethrown.
            ErrorLogger.logError(bridgeContext.getName(), decodeString("", true, new int[]{}).intern(), e);
            return null;
        }
        int i3 = sequenceA + 113;
        sequenceB = i3 % 128;
        if (i3 % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return task2;
    }

    /**
     * Each entry point builds the task through createHandler in the same way and differs in the
     * ReportRegistry method it calls.
     */
    public final Object run(BridgeContext bridgeContext, List<Object> list, Callback callback) {
        int i = sequenceA + 77;
        sequenceB = i % 128;
        ReportRegistry.runTask(createHandler(bridgeContext, list, callback));
        int i2 = sequenceB + 89;
        sequenceA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final Object schedule(BridgeContext bridgeContext, List<Object> list, Callback callback) {
        int i = sequenceA + 111;
        sequenceB = i % 128;
        // Arguments are evaluated left to right, so createHandler runs and advances the counters
        // before parseLongArg reads them.
        ReportRegistry.scheduleTask(createHandler(bridgeContext, list, callback), parseLongArg(list));
        int i2 = sequenceB + 9;
        sequenceA = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return null;
    }

    public final Object queue(BridgeContext bridgeContext, List<Object> list, Callback callback) {
        int i = sequenceA + 109;
        sequenceB = i % 128;
        ReportRegistry.queueTask(createHandler(bridgeContext, list, callback));
        int i2 = sequenceA + 105;
        sequenceB = i2 % 128;
        return null;
    }

    public final Object execute(BridgeContext bridgeContext, List<Object> list, Callback callback) {
        int i = sequenceB + 125;
        sequenceA = i % 128;
        ReportRegistry.executeTask(createHandler(bridgeContext, list, callback));
        int i2 = sequenceB + 87;
        sequenceA = i2 % 128;
        return null;
    }

    public final Object delay(BridgeContext bridgeContext, List<Object> list, Callback callback) {
        int i = sequenceB + 101;
        sequenceA = i % 128;
        // As in schedule, the task is built before the long argument is read.
        ReportRegistry.delayTask(createHandler(bridgeContext, list, callback), parseLongArg(list));
        int i2 = sequenceA + 117;
        sequenceB = i2 % 128;
        return null;
    }

    public final Object start(BridgeContext bridgeContext, List<Object> list, Callback callback) {
        int i = sequenceA + 73;
        sequenceB = i % 128;
        ReportRegistry.startTask(createHandler(bridgeContext, list, callback));
        if (i % 2 != 0) {
            int i2 = 65 / 0;
        }
        int i3 = sequenceA + 39;
        sequenceB = i3 % 128;
        return null;
    }

    /**
     * Returns element 1 widened to long when the tested element is an Integer. Otherwise it
     * returns element 2 when the list has at least three elements, and 0 in every other case. For
     * [expression, "x", 250] neither index 0 nor 1 holds an Integer, so 250 is returned; a
     * single-element list gives 0.
     */
    private static long parseLongArg(List<Object> list) {
        int i = 2 % 2;
        long j;
        if (list.size() > 1) {
            int i2 = sequenceA + 73;
            sequenceB = i2 % 128;
            // Counter parity picks which index is tested for Integer, but the value read is always
            // element 1.
            if (i2 % 2 != 0 ? isArgOfType(list, 0, Integer.class) : isArgOfType(list, 1, Integer.class)) {
                int i3 = sequenceB + 43;
                sequenceA = i3 % 128;
                j = getArg(list, 1, Integer.class).intValue();
                int i4 = sequenceA + 43;
                sequenceB = i4 % 128;
                if (i4 % 2 != 0) {
                    int i5 = 4 / 4;
                }
                return j;
            }
        }
        // Reached when the list has one element or the tested element is not an Integer.
        if (list.size() > 2) {
            int i2 = sequenceA + 111;
            sequenceB = i2 % 128;
            j = getArg(list, 2, Integer.class).intValue();
        } else {
            j = 0L;
        }
        return j;
    }
    // Control-flow counters
    private static int sequenceA = 1;
    /**
     * Counters updated modulo 128, so they stay in 0..127; the parity of their sums picks
     * branches.
     */
    private static int sequenceB = 0;
    /**
     * Source characters that decodeString copies from, starting at findex[0].
     */
    private static char[] charTable = {};

    // Decodes an obfuscated string from the character table
    private static String decodeString(String str, boolean z, int[] findex) {
        byte[] bytes;
        if (str != null) {
            try {
                // The checked UnsupportedEncodingException is rethrown through sneakyThrow, so
                // this decodeString needs no throws clause, unlike the one in ErrorReportFunction.
                bytes = str.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            bytes = null;
        }
        // The shared DecodeState.position counter drives every loop here, which is why the whole
        // transform holds DecodeState.lock.
        synchronized (DecodeState.lock) {
            int i = findex[0];
            int i2 = findex[1];
            int i3 = findex[2];
            int i4 = findex[3];
            char[] cArr = charTable;
            char[] cArr2 = new char[i2];
            System.arraycopy(cArr, i, cArr2, 0, i2);
            if (bytes != null) {
                char[] cArr3 = new char[i2];
                DecodeState.position = 0;
                char c = 0;
                while (DecodeState.position < i2) {
                    // Doubles each char, adds 1 where the byte is 1, and subtracts the previous
                    // output char, chaining each position to the one before it.
                    cArr3[DecodeState.position] = (char) (((bytes[DecodeState.position] == 1) ? (cArr2[DecodeState.position] << 1) + 1 : (cArr2[DecodeState.position] << 1)) - c);
                    c = cArr3[DecodeState.position];
                    DecodeState.position++;
                }
                cArr2 = cArr3;
            }
            // The steps run in order: left rotation by findex[3], then optional reversal, then
            // subtraction of findex[2]. With i2 of 4 and i4 of 1, abcd becomes bcda.
            if (i4 > 0) {
                char[] cArr4 = new char[i2];
                System.arraycopy(cArr2, 0, cArr4, 0, i2);
                int i5 = i2 - i4;
                System.arraycopy(cArr4, 0, cArr2, i5, i4);
                System.arraycopy(cArr4, i4, cArr2, 0, i5);
            }
            if (z) {
                char[] cArr5 = new char[i2];
                DecodeState.position = 0;
                while (DecodeState.position < i2) {
                    cArr5[DecodeState.position] = cArr2[(i2 - DecodeState.position) - 1];
                    DecodeState.position++;
                }
                cArr2 = cArr5;
            }
            if (i3 > 0) {
                DecodeState.position = 0;
                while (DecodeState.position < i2) {
                    cArr2[DecodeState.position] = (char) (cArr2[DecodeState.position] - findex[2]);
                    DecodeState.position++;
                }
            }
            return new String(cArr2);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, leaves here
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e), so
        // the compiler sees that path end.
        throw (T) thrown;
    }
}
