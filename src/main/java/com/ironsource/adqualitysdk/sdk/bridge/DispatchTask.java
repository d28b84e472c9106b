package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;

final class DispatchTask extends SafeRunnable {
    private static char gridSize = '\u0001';
    private static char[] table = {'*'};
    final EventDispatcher.IntCallback callback;
    private EventDispatcher eventDispatcher;

    DispatchTask(EventDispatcher eventDispatcher, EventDispatcher.IntCallback callback) {
        this.eventDispatcher = eventDispatcher;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int code = this.eventDispatcher.executor.getCode(this.eventDispatcher.prependPrefix(decode(1 - KeyEvent.keyCodeFromString(""), (byte) (TextUtils.lastIndexOf("", '0', 0) + 45), "").intern()));
        ReportRegistry.register(new ResultTask(this, code));
    }

    // Decodes a string with a pair-substitution cipher over the table
    private static String decode(int length, byte shift, String input) {
        char[] source = input != null ? input.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] grid = table;
            char size = gridSize;
            char[] output = new char[length];
            if (length % 2 != 0) {
                length--;
                output[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = source[PairCipherState.index];
                    PairCipherState.second = source[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        output[PairCipherState.index] = (char) (PairCipherState.first - shift);
                        output[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstCol = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondCol = PairCipherState.second % size;
                        if (PairCipherState.firstCol == PairCipherState.secondCol) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            output[PairCipherState.index] = grid[firstPos];
                            output[PairCipherState.index + 1] = grid[secondPos];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstCol = (PairCipherState.firstCol + size - 1) % size;
                            PairCipherState.secondCol = (PairCipherState.secondCol + size - 1) % size;
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            output[PairCipherState.index] = grid[firstPos];
                            output[PairCipherState.index + 1] = grid[secondPos];
                        } else {
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.secondCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.firstCol;
                            output[PairCipherState.index] = grid[firstPos];
                            output[PairCipherState.index + 1] = grid[secondPos];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(output);
        }
        return result;
    }
}
