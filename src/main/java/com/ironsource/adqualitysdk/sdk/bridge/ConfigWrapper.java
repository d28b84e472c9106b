/*
 * Wraps a ConfigData through the AdStateBase accessors. Four getters delegate straight to the
 * stored config, and two boolean flags are read from getJson, each defaulting to true when its key
 * is absent. The flag key names are produced at call time by decodeString.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;

import java.util.List;

public final class ConfigWrapper extends AdStateBase {
  /**
   * XOR mask that decodeString scales by each char's position.
   */
  private static long cipherKey = -7843268782063844627L;

  public ConfigWrapper(ConfigData rawConfig) {
    this.setConfig(rawConfig);
  }

  public final List<String> getNames() {
    return this.getConfig().getNames();
  }

  public final int getCount() {
    return this.getConfig().getCount();
  }

  public final List<String> getItems() {
    return this.getConfig().getItems();
  }

  public final int getTotal() {
    return this.getConfig().getTotal();
  }

  public final boolean isEnabled() {
    return this.getJson().optBoolean(decodeString("", -ImageFormat.getBitsPerPixel(0)).intern(), true);
  }

  public final boolean isVisible() {
    return this.getJson().optBoolean(decodeString("", -TextUtils.indexOf("", '0', 0, 0)).intern(), true);
  }

  // Decodes an embedded string; the first four chars of the prepared buffer act as the rolling key.
  private static String decodeString(String text, int key) {
    char[] cipher = text != null ? text.toCharArray() : null;
    synchronized (KeyStreamCipher.lock) {
      // prepare builds the working buffer from cipherKey, the input and key; its first four chars
      // seed the key and are not returned.
      char[] chars = KeyStreamCipher.prepare(cipherKey, cipher, key);
      for (KeyStreamCipher.index = 4; KeyStreamCipher.index < chars.length; KeyStreamCipher.index++) {
        KeyStreamCipher.position = KeyStreamCipher.index - 4;
        // For index i, the key char is chars[i % 4] and the extra term is (i-4)*cipherKey,
        // truncated to 16 bits by the cast.
        chars[KeyStreamCipher.index] = (char) (int) (chars[KeyStreamCipher.index]
            ^ chars[KeyStreamCipher.index % 4] ^ KeyStreamCipher.position * cipherKey);
      }
      return new String(chars, 4, chars.length - 4);
    }
  }
}
