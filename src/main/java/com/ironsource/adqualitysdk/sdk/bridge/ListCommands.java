/*
 * Applies a bridge Expression to each element of a list, either collecting the values it produces
 * or keeping the elements for which it evaluates true. Both operations read the list from argument
 * 0 and the expression from argument 1. An optional BridgeContext at argument 2 replaces the
 * caller's context, and the remaining arguments are passed to each evaluation after the element.
 * On an exception they log through ErrorLogger and return the input list. The decode helper
 * rebuilds log messages from int pairs with a 16-round Feistel network keyed by cipherKey, under a
 * shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ListCommands extends BaseCommand {
    // Counters driving the opaque branch conditions below.
    private static int tempIndex = 1;
    private static int tempCounter;
    private static int[] cipherKey = {};

    /**
     * The result holds one value per input element, in input order, taken from each evaluation's
     * getValue().
     */
    public final Object mapList(BridgeContext c, List<Object> args) {
        List items = getArg(args, 0, List.class);
        try {
            Expression fn = getArg(args, 1, Expression.class);
            List<Object> itemArgs = new ArrayList<>();
            BridgeContext itemContext = c;
            // If argument 2 is not a BridgeContext, arguments from index 2 on become the extras;
            // otherwise it becomes the evaluation context and extras start at index 3. For
            // example, [list, fn, ctx, "a"] evaluates with ctx and extras ["a"], while [list, fn,
            // "a"] uses c with extras ["a"].
            if (args.size() > 2) {
                if (!hasArg(args, 2, BridgeContext.class)) {
                    itemArgs = sliceArgs(args, 2);
                } else {
                    itemContext = getArg(args, 2, BridgeContext.class);
                    if (args.size() > 3) {
                        int step = tempCounter + 69;
                        tempIndex = step % 128;
                        itemArgs = sliceArgs(args, 3);
                    }
                }
            }
            List output = new ArrayList<>();
            int step = tempIndex + 45;
            tempCounter = step % 128;
            for (int i = 0; i < items.size(); i++) {
                step = tempCounter + 123;
                tempIndex = step % 128;
                // The element goes in at position 0 so the expression sees it as its first
                // argument. It is removed after evaluation so one itemArgs list serves every
                // element; without the removal, earlier elements would pile up ahead of the
                // extras.
                itemArgs.add(0, items.get(i));
                output.add(fn.evaluate(itemContext.getScope(), itemContext, itemArgs).getValue());
                itemArgs.remove(0);
                step = tempIndex + 85;
                tempCounter = step % 128;
            }
            return output;
        } catch (Exception e) {
            ErrorLogger.log(c.getTag(),
                    decode(new int[]{}, 33 - (android.os.Process.myPid() >> 22)).intern(), e);
            return items;
        }
    }

    /**
     * Runs mapList only for the effects of its evaluations; the mapped list is discarded and null
     * is returned.
     */
    public final Object runMapList(BridgeContext c, List<Object> args) {
        int step = tempIndex + 27;
        tempCounter = step % 128;
        if (step % 2 != 0) {
            mapList(c, args);
            ((ListCommands) null).hashCode();
            throw null;
        }
        mapList(c, args);
        return null;
    }

    /**
     * Keeps, in input order, each element whose evaluation isTrue; duplicate elements are tested
     * and kept separately.
     */
    public final Object filterList(BridgeContext c, List<Object> args) {
        List items = getArg(args, 0, List.class);
        try {
            Expression predicate = getArg(args, 1, Expression.class);
            List<Object> itemArgs = new ArrayList<>();
            BridgeContext itemContext = c;
            if (args.size() > 2) {
                if (!hasArg(args, 2, BridgeContext.class)) {
                    itemArgs = sliceArgs(args, 2);
                } else {
                    int step = tempIndex + 37;
                    tempCounter = step % 128;
                    itemContext = getArg(args, 2, BridgeContext.class);
                    if (args.size() > 3) {
                        step = tempIndex + 23;
                        tempCounter = step % 128;
                        itemArgs = sliceArgs(args, 3);
                    }
                }
            }
            List output = new ArrayList<>();
            int step = tempIndex + 113;
            tempCounter = step % 128;
            for (int i = 0; i < items.size(); i++) {
                step = tempCounter + 75;
                tempIndex = step % 128;
                if (step % 2 == 0) {
                    itemArgs.add(0, items.get(i));
                    if (!!predicate.evaluate(itemContext.getScope(), itemContext, itemArgs).isTrue()) {
                        output.add(items.get(i));
                    }
                } else {
                    itemArgs.add(0, items.get(i));
                    if (predicate.evaluate(itemContext.getScope(), itemContext, itemArgs).isTrue()) {
                        output.add(items.get(i));
                    }
                }
                // Restores itemArgs to just the extras before the next element, as in mapList.
                itemArgs.remove(0);
            }
            return output;
        } catch (Exception e) {
            ErrorLogger.log(c.getTag(),
                    decode(new int[]{},
                    28 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), e);
            return items;
        }
    }

    // Decodes an obfuscated string literal with a 16-round Feistel cipher.
    private static String decode(int[] data, int length) {
        String result;
        synchronized (FeistelCipherState.lock) {
            char[] block = new char[4];
            char[] output = new char[data.length << 1];
            // Working on a clone means mixKeys cannot change cipherKey, so each call starts from
            // the same key schedule.
            int[] keys = cipherKey.clone();
            FeistelCipherState.index = 0;
            // Each pair of ints is one 64-bit block; the loop reads data[index + 1], so data must
            // have an even length.
            while (FeistelCipherState.index < data.length) {
                block[0] = (char) (data[FeistelCipherState.index] >> 16);
                block[1] = (char) data[FeistelCipherState.index];
                block[2] = (char) (data[FeistelCipherState.index + 1] >> 16);
                block[3] = (char) data[FeistelCipherState.index + 1];
                FeistelCipherState.left = (block[0] << 16) + block[1];
                FeistelCipherState.right = (block[2] << 16) + block[3];
                FeistelCipherState.mixKeys(keys);
                for (int round = 0; round < 16; round++) {
                    FeistelCipherState.right = FeistelCipherState.roundFunction(FeistelCipherState.left ^= keys[round]) ^ FeistelCipherState.right;
                    int swap = FeistelCipherState.left;
                    FeistelCipherState.left = FeistelCipherState.right;
                    FeistelCipherState.right = swap;
                }
                // Undoes the swap from the last round, then whitens the halves with keys 16 and
                // 17.
                int swap = FeistelCipherState.left;
                FeistelCipherState.left = FeistelCipherState.right;
                FeistelCipherState.right = swap;
                FeistelCipherState.right = swap ^ keys[16];
                FeistelCipherState.left ^= keys[17];
                block[0] = (char) (FeistelCipherState.left >>> 16);
                block[1] = (char) FeistelCipherState.left;
                block[2] = (char) (FeistelCipherState.right >>> 16);
                block[3] = (char) FeistelCipherState.right;
                FeistelCipherState.mixKeys(keys);
                // Int position i maps to char positions 2i and 2i+1, so the block at index 2 fills
                // chars 4 to 7.
                output[FeistelCipherState.index << 1] = block[0];
                output[(FeistelCipherState.index << 1) + 1] = block[1];
                output[(FeistelCipherState.index << 1) + 2] = block[2];
                output[(FeistelCipherState.index << 1) + 3] = block[3];
                FeistelCipherState.index += 2;
            }
            // Keeps only the first length chars, dropping padding from the last block.
            result = new String(output, 0, length);
        }
        return result;
    }
}
