package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

/**
 * Wraps a {@link View.OnClickListener} and notifies a handler of each click.
 */
public final class ClickListenerWrapper extends ListenerWrapper<View.OnClickListener> implements View.OnClickListener {
    private static int stateIndex = 1;
    private static long decryptKey = 6441184928697858474L;
    private static int tempIndex;
    private ClickHandler handler;

    /**
     * Constructs a new wrapper for click listeners.
     *
     * @param listener the original implementation of this listener
     * @param handler  the handler that will be executed when the wrapper
     *                 receives a {@link View.OnClickListener#onClick(View)} callback
     */
    public ClickListenerWrapper(View.OnClickListener listener, ClickHandler handler) {
        super(listener);
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        int i = 2 % 2;
        int i1 = stateIndex + 19;
        tempIndex = i1 % 128;
        int i2 = i1 % 2;
        try {
            handler.handleClick(this, view);
        } catch (Throwable th) {
            ErrorReporter.report(decryptText("", 24317 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),
                    decryptText("", 32297 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), th, false);
        }
        if (getListener() != null) {
            int i3 = stateIndex + 117;
            tempIndex = i3 % 128;
            int i4 = i3 % 2;
            getListener().onClick(view);
            if (i4 != 0) {
                throw null;
            }
        }
    }

    // Decodes an obfuscated string with a position-dependent XOR.
    private static String decryptText(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        synchronized (CipherState.lock) {
            CipherState.key = i;
            char[] cArr = new char[charArray.length];
            CipherState.index = 0;
            while (CipherState.index < charArray.length) {
                cArr[CipherState.index] = (char) ((charArray[CipherState.index] ^ (CipherState.index * CipherState.key)) ^ decryptKey);
                CipherState.index++;
            }
            return new String(cArr);
        }
    }

    /**
     * Defines a handler for {@link View.OnClickListener#onClick(View)} callbacks.
     */
    public interface ClickHandler {
        /**
         * Called when the wrapper receives a {@link View.OnClickListener#onClick(View)} callback.
         *
         * @param wrapper the wrapper that originated this callback
         * @param view    the view received by the wrapper's {@link View.OnClickListener#onClick(View)} method
         */
        void handleClick(ClickListenerWrapper wrapper, View view);
    }
}
