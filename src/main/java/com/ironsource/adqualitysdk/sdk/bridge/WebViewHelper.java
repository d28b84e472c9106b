package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Reads the WebViewClient and WebChromeClient of a WebView, falling back to
 * reflection where the platform getters cannot be used.
 */
public final class WebViewHelper {

  static final class Flags {
    private boolean primaryDone;
    private boolean secondaryDone;

    private Flags() {
      this.primaryDone = false;
      this.secondaryDone = false;
    }

    private boolean isPrimaryDone() {
      return this.primaryDone;
    }

    final void markPrimaryDone() {
      this.primaryDone = true;
    }

    final boolean isSecondaryDone() {
      return this.secondaryDone;
    }

    final void markSecondaryDone() {
      this.secondaryDone = true;
    }

    final boolean isAnyDone() {
      return this.isPrimaryDone() || isSecondaryDone();
    }
  }

  private static synchronized AdQualityConfig getProvider() {
    AdQualityConfig config = AdQualityManager.getInstance().getConfig();
    return config;
  }

  public static void loadUrl(WebView webView, String url) {
    if (webView == null || (webView.getHandler() == null && webView.getRootView() == null)) {
      return;
    }
    String newUrl = new StringBuilder()
        .append(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, null, "").intern())
        .append(ByteEncoder.encode(url.getBytes()))
        .append(decodeString(126 - TextUtils.lastIndexOf("", '0', 0, 0), null, null, "").intern())
        .toString();
    IronSourceNetworkBridge.webviewLoadUrl(webView, newUrl);
  }

  public static WebViewClient getWebViewClient(WebView webView) {
    WebViewClient webViewClient;
    if (Build.VERSION.SDK_INT >= 26 && getProvider().isEnabled() && probeClientReplacement(webView.getContext())) {
      return webView.getWebViewClient();
    }

    final ValueProvider<WebViewClient> probe = probeWebViewClient(webView);
    if (probe == null) {
      throw new RuntimeException(decodeString(127 - Color.green(0), null, null, "").intern());
    }

    webViewClient = probe.getValue();

    return webViewClient;
  }

  public static WebChromeClient getWebChromeClient(WebView webView) {
    WebChromeClient webChromeClient;
    if (Build.VERSION.SDK_INT >= 26 && getProvider().isVisible() && probeChromeReplacement(webView.getContext())) {
      return webView.getWebChromeClient();
    }

    final ValueProvider<WebChromeClient> probe = probeWebChromeClient(webView);
    if (probe == null) {
      throw new RuntimeException(decodeString(View.resolveSize(0, 0) + 127, null, null, "").intern());
    }
    webChromeClient = probe.getValue();

    return webChromeClient;
  }

  public static boolean hasWrappedClient(WebView view) {
    boolean result;
    result = getWebViewClient(view) instanceof DelegatingWebViewClient;
    return result;
  }

  /**
   * Probes the WebViewClient of a WebView.
   *
   * @param webView the WebView
   * @return the ValueProvider for the probe, or null if not found
   */
  private static ValueProvider<WebViewClient> probeWebViewClient(WebView webView) {
    ValueProvider<WebViewClient> provider = null;

    // Prepare the necessary probes
    prepareProbes(webView.getContext());

    provider = findMatchingClient(webView, createClientMatcher(), clientFlags);

    return provider;
  }

  /**
   * Probes the WebChromeClient of a WebView.
   *
   * @param webView the WebView
   * @return the ValueProvider for the probe, or null if not found
   */
  private static ValueProvider<WebChromeClient> probeWebChromeClient(WebView webView) {
    ValueProvider<WebChromeClient> provider = null;

    // Prepare the necessary probes
    prepareProbes(webView.getContext());

    provider = findMatchingClient(webView, createChromeClientMatcher(), chromeFlags);

    return provider;
  }

  /**
   * Prepares the necessary probes for the given context.
   *
   * @param context the context
   */
  private static void prepareProbes(Context context) {
    if (needsProbe) {
      needsProbe = false;

      try {
        WebView probe = new WebView(context);

        // Configure probe WebViewClient
        DelegatingWebViewClient clientProxy = new DelegatingWebViewClient(null, new WebViewClient() {
          @Override
          public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            CreativeInfoManager.onResourceLoaded("com.supersonicads", view, url);
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CreativeInfoManager.onWebViewPageFinished("com.supersonicads", view, url);
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            response = CreativeInfoManager.onWebViewResponseWithHeaders("com.supersonicads", view, request, response);
            return response;
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            response = CreativeInfoManager.onWebViewResponse("com.supersonicads", view, url, response);
            return response;
          }
        });

        // Hook WebViewClient in the probe WebView
        probe.setWebViewClient(clientProxy);

        // Configure probe WebChromeClient
        DelegatingWebChromeClient chromeProxy = new DelegatingWebChromeClient(null, new WebChromeClient() {});
        // Hook WebChromeClient in the probe WebView
        probe.setWebChromeClient(chromeProxy);

        // Record where the installed clients can be found by reflection
        clientFlags = checkClientMatch(probe, clientProxy, createClientMatcher());
        chromeFlags = checkClientMatch(probe, chromeProxy, createChromeClientMatcher());
      } catch (Throwable x) {
        String tag = decodeString(ExpandableListView.getPackedPositionGroup(0L) + 127, null, null, "").intern();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        String message = decodeString(128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), null, null, "").intern();
        ErrorReporter.report(tag, message, x, false);
      }
    }
  }

  /**
   * Probes if the WebViewClient can be replaced.
   *
   * @param context the context
   * @return true if the WebViewClient can be replaced, false otherwise
   */
  private static boolean probeClientReplacement(Context context) {
    if (needsClientProbe) {
      needsClientProbe = false;

      WebView probe = new WebView(context);

      // Configure probe WebViewClient
      DelegatingWebViewClient clientProxy = new DelegatingWebViewClient(null, new WebViewClient() {
          @Override
          public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            CreativeInfoManager.onResourceLoaded("com.supersonicads", view, url);
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            CreativeInfoManager.onWebViewPageFinished("com.supersonicads", view, url);
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = super.shouldInterceptRequest(view, request);
            response = CreativeInfoManager.onWebViewResponseWithHeaders("com.supersonicads", view, request, response);
            return response;
          }

          @Override
          public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = super.shouldInterceptRequest(view, url);
            response = CreativeInfoManager.onWebViewResponse("com.supersonicads", view, url, response);
            return response;
          }
        });

      // Hook WebViewClient in the probe WebView
      probe.setWebViewClient(clientProxy);

      clientReplaced = clientProxy == probe.getWebViewClient();
    }
    return clientReplaced;
  }

  /**
   * Probes if the WebChromeClient can be replaced.
   *
   * @param context the context
   * @return true if the WebChromeClient can be replaced, false otherwise
   */
  private static boolean probeChromeReplacement(Context context) {
    if (!needsChromeProbe) {
      return chromeReplaced;
    }

    needsChromeProbe = false;

    WebView probe = new WebView(context);

    DelegatingWebChromeClient chromeProxy = new DelegatingWebChromeClient(null, new WebChromeClient() {});

    probe.setWebChromeClient(chromeProxy);
    chromeReplaced = chromeProxy == probe.getWebChromeClient();
    return chromeReplaced;
  }

  /**
   * Checks where the given client can be found by reflection and returns the check result.
   *
   * @param webView WebView on which the check should be made
   * @param prober Prober for searching field
   * @param client Client which is searching
   * @param <T> Client type
   * @return Check results
   */
  private static <T> Flags checkClientMatch(WebView webView, T client, Request prober) {
    Flags flags = new Flags();

    // Probe fields on this WebView object
    ValueProvider<Object> resultProvider = searchFields(webView, prober, getProvider().getNames(), getProvider().getCount());
    if (resultProvider != null) {
      Object result = resultProvider.getValue();

      if (result == client) {
        flags.markPrimaryDone();
      } else {
        // Probe fields on the result object
        ValueProvider<Object> innerProvider = searchFieldsIn(result, prober, getProvider().getItems(), getProvider().getTotal());
        if (innerProvider != null && innerProvider.getValue() == client) {
          flags.markSecondaryDone();
        }
      }
    }

    return flags;
  }

  /**
   * Finds a matching client using the given WebView, flags, and prober.
   *
   * @param webView the WebView
   * @param prober the Prober
   * @param flags the Flags
   * @param <T> the client type
   * @return the ValueProvider for the matching client, or null if not found
   */
  private static <T> ValueProvider<T> findMatchingClient(WebView webView, Request prober, Flags flags) {
    if (!flags.isAnyDone()) {
      return null;
    }

    try {
      // Probe fields on this WebView object
      ValueProvider<T> resultProvider = searchFields(webView, prober, getProvider().getNames(), getProvider().getCount());
      if (!flags.isSecondaryDone() || resultProvider == null) {
        return resultProvider;
      }
      T result = resultProvider.getValue();

      if (result != null && !result.getClass().equals(resultProvider.getMeta().getType())) {
        // Probe fields on the result object
        return searchFieldsIn(result, prober, getProvider().getItems(), getProvider().getTotal());
      }
      return resultProvider;
    } catch (Throwable x) {
      ErrorReporter.report(decodeString(126 - ExpandableListView.getPackedPositionChild(0L), null, null, "").intern(), decodeString(TextUtils.getOffsetAfter("", 0) + 127, null, null, "").intern(), x, false);
    }

    return null;
  }

  /**
   * Searches for fields in the given WebView using the provided prober, field names, and max depth.
   *
   * @param webView the WebView
   * @param prober the Prober
   * @param fieldNames the field names
   * @param maxDepth the max depth
   * @param <T> the value type
   * @return the ValueProvider for the found field, or null if not found
   */
  private static <T> ValueProvider<T> searchFields(WebView webView, Request prober, List<String> fieldNames, int maxDepth) {
    return findFields(webView, prober, fieldNames, maxDepth);
  }

  /**
   * Searches for fields in the given object using the provided prober, field names, and max depth.
   *
   * @param object the object
   * @param prober the Prober
   * @param fieldNames the field names
   * @param maxDepth the max depth
   * @param <T> the object type
   * @return the ValueProvider for the found field, or null if not found
   */
  private static <T> ValueProvider<T> searchFieldsIn(T object, Request prober, List<String> fieldNames, int maxDepth) {
    return findFields(object, prober, fieldNames, maxDepth);
  }

  /**
   * Finds fields in the given object using the provided prober, field names, and max depth.
   *
   * @param object the object
   * @param prober the Prober
   * @param fieldNames the field names
   * @param maxDepth the max depth
   * @param <T> the value type
   * @return the ValueProvider for the found field, or null if not found
   */
  private static <T> ValueProvider<T> findFields(Object object, Request prober, final List<String> fieldNames, int maxDepth) {
    ValueProvider provider = ReflectionHelper.getInstance().getFinder().search(object, prober, new FieldProvider() {
        @Override
        public final Field[] getFields(Object container) {
          ReflectionHelper.getInstance().prepare();
          List list = fieldNames;
          return ReflectionUtils.collectFields(container.getClass(), true, -1, list);
        }
      }, fieldNames, maxDepth);
    return provider;
  }

  /**
   * Returns a field matcher for WebViewClient fields.
   *
   * @return A field matcher for WebViewClient fields.
   */
  private static Request createClientMatcher() {
    return new Request() {
      @Override
      public final boolean matches(ValueProvider prober) {
        return WebViewClient.class.equals(prober.getMeta().getType());
      }
    };
  }

  /**
   * Returns a field matcher for WebChromeClient fields.
   *
   * @return A field matcher for WebChromeClient fields.
   */
  private static Request createChromeClientMatcher() {
    return new Request() {
      @Override
      public final boolean matches(ValueProvider prober) {
        return WebChromeClient.class.equals(prober.getMeta().getType());
      }
    };
  }

  // Decodes an obfuscated string from one of the three given inputs.
  private static String decodeString(int i, String str, int[] iArr, String str2) {
    try {
      byte[] bytes = str2 != null ? str2.getBytes("ISO-8859-1") : null;
      char[] strChars = str != null ? str.toCharArray() : null;
      String str3;
      synchronized (SourcePrinter.lock) {
        char[] chars = characterKey;
        int stc = SIZE;
        if (useBytes) {
          char[] result = new char[SourcePrinter.length = bytes.length];
          SourcePrinter.last = 0;
          while (SourcePrinter.last < SourcePrinter.length) {
            result[SourcePrinter.last] = (char) (chars[bytes[SourcePrinter.length - 1 - SourcePrinter.last] + i] - stc);
            SourcePrinter.last++;
          }
          return new String(result);
        }
        if (contentType) {
          char[] result = new char[SourcePrinter.length = strChars.length];
          SourcePrinter.last = 0;
          while (SourcePrinter.last < SourcePrinter.length) {
            result[SourcePrinter.last] = (char) (chars[strChars[SourcePrinter.length - 1 - SourcePrinter.last] - i] - stc);
            SourcePrinter.last++;
          }
          return new String(result);
        }
        char[] result = new char[SourcePrinter.length = iArr.length];
        SourcePrinter.last = 0;
        while (SourcePrinter.last < SourcePrinter.length) {
          result[SourcePrinter.last] = (char) (chars[iArr[SourcePrinter.length - 1 - SourcePrinter.last] - i] - stc);
          SourcePrinter.last++;
        }
        str3 = new String(result);
      }
      return str3;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static void initKey() {
    contentType = true;
    useBytes = true;
    SIZE = 157;
    characterKey = new char[] {  };
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  static {
    initKey();
  }

  private static char[] characterKey;
  private static int SIZE;
  private static boolean contentType;
  private static boolean useBytes;
  private static boolean needsProbe = true;
  private static boolean needsClientProbe = true;
  private static boolean needsChromeProbe = true;
  private static boolean clientReplaced = false;
  private static boolean chromeReplaced = false;
  private static Flags clientFlags = new Flags();
  private static Flags chromeFlags = new Flags();
}
