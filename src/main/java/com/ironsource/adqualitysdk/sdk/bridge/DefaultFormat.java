/*
 * A fallback adapter that always reports itself supported, resolves no classes and offers an empty
 * method-handler map. getFormat returns a constant name that decodeChars builds by shifting each
 * char's value, rotating the buffer left and optionally reversing it, all under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class DefaultFormat extends AdapterBase {
  /**
   * Nothing in this class assigns it, so it keeps Java's default of 0.
   */
  private static int charOffset;

  public DefaultFormat(String sdkVersion) {
    super(sdkVersion);
  }

  @Override
  public final String getFormat() {
    return decodeChars(View.resolveSizeAndState(0, 0, 0) + 7, "", true,
        Drawable.resolveOpacity(0, 0) + 1, 70 - TextUtils.getCapsMode("", 0, 0)).intern();
  }

  @Override
  final Class findClass(String path) {
    // Returning null means no class lookup succeeds for this adapter.
    return null;
  }

  @Override
  final Map<String, MethodHandler> createTypeMap() {
    // Returns a new empty map on each call, so this adapter registers no handlers.
    return new HashMap();
  }

  @Override
  public final boolean isSupported() {
    return true;
  }

  // Decodes an embedded string: shifts each char, rotates the buffer, then optionally reverses it.
  private static String decodeChars(int len, String text, boolean reverse, int shift, int offset) {
    char[] cipher = text != null ? text.toCharArray() : null;
    synchronized (ShuffleCipherState.lock) {
      char[] chars = new char[len];
      // Reads exactly len chars from the input, so the input must hold at least len chars.
      for (ShuffleCipherState.index = 0; ShuffleCipherState.index < len; ShuffleCipherState.index++) {
        ShuffleCipherState.current = cipher[ShuffleCipherState.index];
        chars[ShuffleCipherState.index] = (char) (ShuffleCipherState.current + offset);
        chars[ShuffleCipherState.index] -= charOffset;
      }
      // Rotates left by shift, which must not exceed len: "abcd" with shift 1 becomes "bcda".
      if (shift > 0) {
        ShuffleCipherState.rotation = shift;
        char[] temp = new char[len];
        System.arraycopy(chars, 0, temp, 0, len);
        System.arraycopy(temp, 0, chars, len - ShuffleCipherState.rotation, ShuffleCipherState.rotation);
        System.arraycopy(temp, ShuffleCipherState.rotation, chars, 0, len - ShuffleCipherState.rotation);
      }
      // Reversal runs after rotation, so "abcd" with shift 1 and reverse set ends as "adcb".
      if (reverse) {
        char[] temp = new char[len];
        for (ShuffleCipherState.index = 0; ShuffleCipherState.index < len; ShuffleCipherState.index++) {
          temp[ShuffleCipherState.index] = chars[len - ShuffleCipherState.index - 1];
        }
        chars = temp;
      }
      return new String(chars);
    }
  }
}
