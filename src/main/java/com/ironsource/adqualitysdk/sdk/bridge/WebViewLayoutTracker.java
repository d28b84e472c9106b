/*
 * Watches views for layout changes and turns each change that passes the configured filters into
 * tracking work, either by posting a TrackTask or by attaching a LayoutSession to each matching
 * WebView. The constructor parses a JSON object into a TrackerConfig, then registers a view-attach
 * callback with the shared ListenerRegistry. That callback adds one shared layout listener to
 * every added view and removes it from removed views, recording them in layoutListeners. A layout
 * change calls trackView, which resolves the configured class once, checks the current activity
 * and ignored list, then posts a task, while trackViewWithSettings wires sessions whose callbacks
 * route back into this tracker's event methods. release reverses the registration; the view maps
 * use weak keys, so they do not keep views alive on their own.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewLayoutTracker extends TrackerBase {

    /**
     * Static counters shared by every instance; methods read one, add a constant and store the sum
     * modulo 128 in the other, so both stay in 0..127 while the sums remain non-negative.
     */
    static int guardCounter;
    static int guardIndex = 1;
    /**
     * Key table for decryptString, which clones it on each call so shuffling during a decode never
     * alters this shared copy.
     */
    private static int[] cipherKeys = {};
    /**
     * Loaded lazily by trackView from the configured main class name and stays null until
     * Class.forName succeeds; configure does not reset it, so a later change of that name is not
     * loaded again once this is set.
     */
    Class targetClass;
    /**
     * Optional view filter; when it is null, shouldTrack accepts every view without consulting the
     * excluded-classes list.
     */
    private ConfigSource filter;
    /**
     * Kept as a field because release must pass this exact instance to removeListener to
     * unregister it.
     */
    private ViewAttachListener attachCallback;
    /**
     * A single listener object shared by all watched views, so one reference is enough to detach
     * it from any view.
     */
    private View.OnLayoutChangeListener layoutListener;
    /**
     * Session created for each WebView in trackViewWithSettings; the weak key lets a discarded
     * WebView and its session be collected.
     */
    private final Map<WebView, WebViewTracker> adaptersByWebView = new WeakHashMap<>();
    /**
     * Marks views already handled; every value stored is this tracker, and a non-null lookup is
     * what stops a view from being wired twice.
     */
    private final Map<View, WebViewLayoutTracker> trackedViews = new WeakHashMap<>();
    /**
     * Views that currently carry layoutListener, filled and emptied by the attach callback and
     * emptied in release.
     */
    private final Map<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();
    /**
     * Starts as an empty config so accessors have an object before configure runs; configure
     * replaces it.
     */
    TrackerConfig settings = new TrackerConfig();
    final List<View> layoutViews = new ArrayList<>();

    @Override
    protected final String describeTarget(Object obj) {
        int unused = 2 % 2;
        int a = guardCounter + 45;
        guardIndex = a % 128;
        int parity = a % 2;
        String placeholder = placeholder();
        int c = guardCounter + 31;
        guardIndex = c % 128;
        int parity2 = c % 2;
        return placeholder;
    }

    /**
     * Settings and filter are stored before any listener is registered, so the first layout
     * callback already finds a parsed config; the checked exception comes from TrackerConfig
     * parsing.
     */
    WebViewLayoutTracker(JSONObject settings, ConfigSource filter) throws UnsupportedEncodingException {
        configure(settings, filter);
        setupListeners();
    }

    /**
     * Replaces the config and filter in one step and can be called again later; sessions and
     * tracked-view marks from the previous config stay in place, and only later calls read the new
     * settings.
     */
    final void configure(JSONObject json, ConfigSource configSource) throws
            UnsupportedEncodingException {
        int a = 2 % 2;
        // Builds the new config into a local first, so a parsing exception leaves the current
        // settings and filter untouched.
        final TrackerConfig settings = new TrackerConfig(json);
        this.settings = settings;
        filter = configSource;
        int i = guardCounter + 45;
        guardIndex = i % 128;
        int i1 = i % 2;
    }

    /**
     * Creates the layout and attach listeners, both capturing this tracker as thiz, then registers
     * the attach callback so views added from now on get the layout listener.
     */
    private void setupListeners() {
        int trap = 2 % 2;

        final WebViewLayoutTracker thiz = this;
        this.layoutListener = new View.OnLayoutChangeListener() {
            private static int guardA = 1;
            private static int guardB;
            private static long xorKey = 3268119721275369670L;

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
                    int oldTop, int oldRight, int oldBottom) {
                int unused = 2 % 2;
                int step = guardA + 49;
                guardB = step % 128;
                int parity = step % 2;
                try {
                    if (parity != 0) {
                        thiz.trackView(view);
                        throw null;
                    }
                    thiz.trackView(view);
                } catch (Throwable error) {
                    // Any Throwable from trackView is logged through CrashReporter with two
                    // decoded tags and then swallowed, so a failure never propagates into the
                    // view's layout pass.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    CrashReporter.logException(decode("",
                            19458 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern(),
                            decode("",
                            33377 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), error, false);
                    return;
                }
                int next = guardA + 29;
                guardB = next % 128;
                if (next % 2 != 0) {
                    int unusedQuotient = 68 / 0;
                }
            }

            // Decodes by XORing each char with its index times key and with the 64-bit xorKey,
            // keeping the low 16 bits; for example the char at index 3 is XORed with 3 * key
            // before xorKey is applied. The shared index and key live in XorCipherState, so the
            // loop runs under its lock to keep concurrent decodes from overwriting each other.
            private static String decode(String encoded, int key) {
                char[] source = encoded != null ? encoded.toCharArray() : null;
                String result;
                synchronized (XorCipherState.lock) {
                    XorCipherState.key = key;
                    char[] decoded = new char[source.length];
                    XorCipherState.index = 0;
                    while (XorCipherState.index < source.length) {
                        decoded[XorCipherState.index] = (char) (int) (source[XorCipherState.index]
                                ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                        XorCipherState.index++;
                    }
                    result = new String(decoded);
                }
                return result;
            }
        };
        this.attachCallback = new ViewAttachListener() {
            @Override
            public final void onViewRemoved(View view) {
                view.removeOnLayoutChangeListener(thiz.layoutListener);
                thiz.layoutListeners.remove(view);
            }

            @Override
            public final void onViewAdded(View view) {
                view.addOnLayoutChangeListener(thiz.layoutListener);
                thiz.layoutListeners.put(view, thiz.layoutListener);
            }
        };

        // add listener
        ListenerRegistry.getInstance().addListener(this.attachCallback);
        int number = guardCounter + 15;
        guardIndex = number % 128;
        int a1 = number % 2;
    }

    /**
     * Clears the base listener, unregisters the attach callback so no new views get hooked, then
     * detaches the layout listener from every recorded view; trackedViews and adaptersByWebView
     * keep their entries.
     */
    final void release() {
        int i = 2 % 2;
        setListener(null);
        ListenerRegistry.getInstance().removeListener(attachCallback);
        // release all listener
        Set<View> views = new HashSet<>(this.layoutListeners.keySet());
        // The key set is copied into views before clearing, so the loop below still sees every
        // view even though the map is already empty.
        this.layoutListeners.clear();
        int number0 = guardCounter + 55;
        guardIndex = number0 % 128;
        int i0 = number0 % 2;
        for (View view : views) {
            int number = guardCounter + 91;
            guardIndex = number % 128;
            int i22 = number % 2;
            view.removeOnLayoutChangeListener(this.layoutListener);
        }
        int number1 = guardCounter + 19;
        guardIndex = number1 % 128;
        if (number1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Returns null every time; its only other effect is updating guardCounter from guardIndex.
     */
    private static String placeholder() {
        int trap = 2 % 2;
        int i = guardIndex;
        int i1 = i + 31;
        guardCounter = i1 % 128;
        int i2 = i1 % 2;
        int i3 = i + 19;
        guardCounter = i3 % 128;
        int i4 = i3 % 2;
        return null;
    }

    /**
     * Runs for each layout change: loads the configured class once, returns quietly when there is
     * no current activity or the view's activity is on the ignored list, and otherwise posts a
     * TrackTask to ReportRegistry. Any exception, such as Class.forName failing for a missing
     * class, skips the post and is reported with the class name.
     */
    public final void trackView(View view) {
        int a = 2 % 2;
        int number = guardIndex + 109;
        guardCounter = number % 128;
        int i = number % 2;
        Throwable error;
        try {
            // Only the first call pays for the lookup; after a successful load the field is
            // reused.
            if (this.targetClass == null) {
                this.targetClass = Class.forName(TrackerConfig.getMainClassName(this.settings));
                int number3 = guardIndex + 119;
                guardCounter = number3 % 128;
                if (number3 % 2 != 0) {
                    int unusedQuotient = 2 / 5;
                }
            }

            // Without a foreground activity there is nothing to attribute the view to, so no task
            // is posted.
            Activity currentActivity = ActivityTracker.getInstance().currentActivity();
            if (currentActivity == null) {
                return;
            }
            // The ignored list is compared against the full class name of the view's own activity,
            // so entries must be full activity class names; a view with no activity is never
            // ignored.
            if (!TrackerConfig.getIgnoredPackages(this.settings).isEmpty()) {
                Activity activity = ViewCollector.activityOf(view);
                if (activity != null
                        && TrackerConfig.getIgnoredPackages(this.settings).contains(activity.getClass().getName())) {
                    return;
                }
            }
            // Tracking runs later through ReportRegistry, with the current activity and the view
            // captured now.
            ReportRegistry.post(new TrackTask(this, currentActivity, view));
            return;
        } catch (Throwable t) {
            error = t;
        }
        // The report text is a decoded prefix, the main class name, a decoded separator and the
        // error's localized message; a null message is appended as the text "null" by
        // StringBuilder.
        int[] keyValue = {};
        float length = PointF.length(0.0F, 0.0F);
        ErrorReporter.report(decryptString(keyValue, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 14).intern(),
                new StringBuilder()
                .append(decryptString(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 20).intern())
                .append(TrackerConfig.getMainClassName(this.settings))
                .append(decryptString(new int[]{}, 3 - Color.blue(0)).intern())
                .append(error.getLocalizedMessage()).toString());
    }

    /**
     * Walks the given list and runs trackViewWithSettings on its elements in order, always with
     * the current settings field.
     */
    private void trackViews(List<View> list) {
        int trap = 2 % 2;
        int order = guardIndex + 51;
        guardCounter = order % 128;
        int position;
        if (order % 2 != 0) {
            position = 1;
        } else {
            position = 0;
        }
        while (position < list.size()) {
            int step = guardCounter + 117;
            guardIndex = step % 128;
            if (step % 2 == 0) {
                trackViewWithSettings(list.get(position), this.settings);
                position += 20;
                continue;
            }
            trackViewWithSettings(list.get(position), this.settings);
            position++;
        }
    }

    /**
     * Fills result with views of type cls: when a view is given it searches from that view,
     * otherwise from the activity; deep, layoutTypes and childPackages are passed through
     * unchanged to ViewCollector.
     */
    static <E extends View> void collectViews(Activity activity, View view, Class<E> cls, boolean deep,
            List<Integer> layoutTypes, List<String> childPackages, List<E> result) {
        int number = 2 % 2;
        int o = guardIndex + 81;
        int i = o % 128;
        guardCounter = i;
        int parity = o % 2;
        if (view != null) {
            int a = i + 75;
            guardIndex = a % 128;
            int a2 = a % 2;
            ViewCollector.collectFromView(view, cls, false, deep, layoutTypes, childPackages, result);
        } else {
            ViewCollector.collectFromActivity(activity, cls, deep, layoutTypes, childPackages, result);
        }
    }

    /**
     * Does nothing for views that fail shouldTrack. With logEvents set, a first sighting marks the
     * view and fills a new JSON object for it with a null activity, and a repeat sighting fills
     * again only when ignoreSystem is set. Otherwise it gathers WebViews in and under the view and
     * gives each unmarked one whose class name starts with viewPrefix a new LayoutSession.
     */
    private void trackViewWithSettings(View view, TrackerConfig trackerConfig) {
        int number = 2 % 2;
        int a = guardIndex + 49;
        guardCounter = a % 128;
        if (a % 2 != 0) {
            shouldTrack(view);
            throw null;
        }
        if (shouldTrack(view)) {
            if (TrackerConfig.isLogEvents(trackerConfig)) {
                int b = guardIndex + 83;
                guardCounter = b % 128;
                WebViewLayoutTracker owner;
                if (b % 2 != 0) {
                    owner = this.trackedViews.get(view);
                    int unusedQuotient = 42 / 0;
                } else {
                    owner = this.trackedViews.get(view);
                }
                // Marking comes before fill, so a fill that reaches back into tracking sees the
                // view as handled.
                if (owner == null) {
                    this.trackedViews.put(view, this);
                    fill(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                    int c = guardIndex + 1;
                    guardCounter = c % 128;
                    if (c % 2 != 0) {
                        ((WebViewLayoutTracker) null).superHashCode();
                        throw null;
                    }
                    return;
                }
                if (TrackerConfig.isIgnoreSystem(trackerConfig)) {
                    fill(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                }
                return;
            }

            List<WebView> arrayList = new ArrayList<>();
            // Uses the config's trackChildren, layoutTypes and childPackages to decide how far
            // below the view to search for WebViews.
            ViewCollector.collectFromView(view, WebView.class, false, TrackerConfig.isTrackChildren(trackerConfig),
                    TrackerConfig.getLayoutTypes(trackerConfig), TrackerConfig.getChildPackages(trackerConfig),
                    arrayList);
            // The view itself is added when it is a WebView, so a lone WebView is handled even if
            // the collector skips the starting view.
            if (view instanceof WebView) {
                int d = guardIndex + 55;
                guardCounter = d % 128;
                if (d % 2 != 0) {
                    arrayList.add((WebView) view);
                    throw null;
                }
                arrayList.add((WebView) view);
            }

            for (WebView webView : arrayList) {
                // An empty viewPrefix matches every class name, because startsWith("") is true; a
                // WebView listed twice is wired once, since the first pass marks it in
                // trackedViews.
                if (this.trackedViews.get(webView) == null
                        && webView.getClass().getName().startsWith(TrackerConfig.getViewPrefix(trackerConfig))) {
                    LayoutSession layoutSession = new LayoutSession();
                    this.adaptersByWebView.put(webView, layoutSession);
                    // An empty package prefix passes null instead of a list; otherwise the prefix
                    // is split on a decoded separator into several entries.
                    layoutSession.configure(TrackerConfig.getClassPrefix(trackerConfig),
                            TextUtils.isEmpty(TrackerConfig.getPackagePrefix(trackerConfig)) ? null
                            : Arrays.asList(TrackerConfig.getPackagePrefix(trackerConfig)
                            .split(decryptString(new int[]{}, 1 - View.combineMeasuredStates(0, 0)).intern())),
                            TrackerConfig.isUseClassFilter(trackerConfig), TrackerConfig.isAllowAll(trackerConfig),
                            TrackerConfig.isTrackOnLoad(trackerConfig));
                    // Session events come back through an adapter into this tracker's onWeb*, fill
                    // and fillWithData methods.
                    layoutSession.setCallback(getSessionState());
                    layoutSession.attachView(webView);
                    // The session id is the WebView's hashCode in hex, for example 255 becomes
                    // "ff", so ids are not guaranteed unique across views.
                    layoutSession.setSessionId(Integer.toHexString(webView.hashCode()));
                    this.trackedViews.put(webView, this);
                }
            }
        }
    }

    /**
     * Returns a new adapter for each session that casts the target to WebView and the host to
     * Activity and forwards each of its eight callbacks to the tracker method with the same name;
     * a session passing other types causes a ClassCastException.
     */
    private Callback<WebView, Activity> getSessionState() {
        int number = 2 % 2;
        final WebViewLayoutTracker tracker = this;
        WebEventHandler.WebClientListener webClientListener = new WebEventHandler.WebClientListener() {
            @Override
            public final void onWebEvent(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.onWebEvent(object, view, activity);
            }

            @Override
            public final void onWebEventWithData(JSONObject object, Object target, Object data, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.onWebEventWithData(object, view, data, activity);
            }

            @Override
            public final void fill(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.fill(object, view, activity);
            }

            @Override
            public final void fillWithData(JSONObject object, Object target, Object data, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.fillWithData(object, view, data, activity);
            }

            @Override
            public final void onWebReport(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.onWebReport(object, view, activity);
            }

            @Override
            public final void onWebReportWithData(JSONObject object, Object target, Object data, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.onWebReportWithData(object, view, data, activity);
            }

            @Override
            public final void onWebUpdate(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.onWebUpdate(object, view, activity);
            }

            @Override
            public final void onWebComplete(JSONObject object, Object target, Object host) {
                WebView view = (WebView) target;
                Activity activity = (Activity) host;
                tracker.onWebComplete(object, view, activity);
            }
        };
        int a = guardIndex + 17;
        guardCounter = a % 128;
        int a0 = a % 2;
        return webClientListener;
    }

    /**
     * Accepts every view when no filter is set; otherwise the view must pass matchesPackage
     * against the excluded-classes list and also be accepted by the filter.
     */
    private boolean shouldTrack(View view) {
        int value = 2 % 2;
        int base = guardCounter;
        int n = base + 93;
        guardIndex = n % 128;
        if (n % 2 == 0) {
            ((WebViewLayoutTracker) null).superHashCode();
            throw null;
        }
        if (this.filter == null) {
            base += 95;
            guardIndex = base % 128;
            int n3 = base % 2;
            return true;
        }
        // Despite its name, the list acts as an allow list: a view passes only when its package
        // starts with one of the entries, or when the list is empty.
        return matchesPackage(view, TrackerConfig.getExcludedClasses(this.settings)) && this.filter.accepts(view);
    }

    /**
     * A null or empty list matches everything. Each entry is cut to at most three parts by
     * trimPackageName, blank results are skipped, and the first entry that prefixes the view's
     * package name gives true; if none does, the result is false.
     */
    private static boolean matchesPackage(View view, List<String> list) {
        int n = 2 % 2;
        if (list != null && !list.isEmpty()) {
            int n3 = guardIndex + 93;
            guardCounter = n3 % 128;
            int n4 = n3 % 2;
            String name = view.getClass().getPackage().getName();
            for (String entry : list) {
                int n6 = guardIndex + 115;
                guardCounter = n6 % 128;
                int n7 = n6 % 2;
                String trimPackageName = trimPackageName(entry);
                if (!TextUtils.isEmpty(trimPackageName) && name.startsWith(trimPackageName)) {
                    int n8 = guardIndex + 25;
                    guardCounter = n8 % 128;
                    int n9 = n8 % 2;
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Returns null for null or empty input. Otherwise it splits the value on a decoded separator:
     * with three parts or fewer the original string is returned unchanged, and with more only the
     * first three parts are joined back with a decoded joiner, so five parts become three.
     */
    private static String trimPackageName(String value) {
        int value7 = 2 % 2;
        int a = guardIndex + 115;
        guardCounter = a % 128;
        int pkg1 = a % 2;
        if (!TextUtils.isEmpty(value)) {
            int[] keyValue = {-573054140, 1511493788};
            long elapsedRealtime = SystemClock.elapsedRealtime();
            List<String> parts = Arrays.asList(value.split(decryptString(keyValue,
                    4 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern()));
            // Returning the original value here keeps any trailing text that a split-and-join
            // would change.
            if (parts.size() <= 3) {
                int c = guardCounter + 83;
                guardIndex = c % 128;
                if (c % 2 == 0) {
                    throw null;
                }
                return value;
            }
            String dst = TextUtils.join(decryptString(new int[]{}, 1 - KeyEvent.keyCodeFromString("")).intern(),
                    parts.subList(0, 3));
            int number2 = guardCounter + 117;
            guardIndex = number2 % 128;
            int pkg6 = number2 % 2;
            return dst;
        }
        return null;
    }

    /**
     * Decodes pairs of ints as 64-bit blocks, each pair giving four chars, through 16 Feistel
     * rounds on left and right halves, with the key table shuffled before and after each block.
     * For example, four ints yield eight chars, and the result keeps only the first length of
     * them. The halves and index are shared BlockCipherState fields, hence the lock.
     */
    private static String decryptString(int[] values, int length) {
        String result;
        synchronized (BlockCipherState.lock) {
            char[] block = new char[4];
            char[] decoded = new char[values.length << 1];
            int[] keys = (int[]) cipherKeys.clone();
            BlockCipherState.index = 0;
            while (BlockCipherState.index < values.length) {
                block[0] = (char) (values[BlockCipherState.index] >> 16);
                block[1] = (char) values[BlockCipherState.index];
                block[2] = (char) (values[BlockCipherState.index + 1] >> 16);
                block[3] = (char) values[BlockCipherState.index + 1];
                BlockCipherState.left = (block[0] << 16) + block[1];
                BlockCipherState.right = (block[2] << 16) + block[3];
                BlockCipherState.shuffleKeys(keys);
                // Each round XORs the left half with the round key, feeds it through roundFunction
                // into the right half, then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    BlockCipherState.right = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round])
                            ^ BlockCipherState.right;
                    int swap = BlockCipherState.left;
                    BlockCipherState.left = BlockCipherState.right;
                    BlockCipherState.right = swap;
                }
                // After the rounds the last swap is undone, and the halves are whitened with keys
                // 16 and 17 before being split back into chars.
                int swap = BlockCipherState.left;
                BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = swap;
                BlockCipherState.right = swap ^ keys[16];
                BlockCipherState.left ^= keys[17];
                int finalLeft = BlockCipherState.left;
                int finalRight = BlockCipherState.right;
                block[0] = (char) (BlockCipherState.left >>> 16);
                block[1] = (char) BlockCipherState.left;
                block[2] = (char) (BlockCipherState.right >>> 16);
                block[3] = (char) BlockCipherState.right;
                BlockCipherState.shuffleKeys(keys);
                decoded[BlockCipherState.index << 1] = block[0];
                decoded[(BlockCipherState.index << 1) + 1] = block[1];
                decoded[(BlockCipherState.index << 1) + 2] = block[2];
                decoded[(BlockCipherState.index << 1) + 3] = block[3];
                BlockCipherState.index += 2;
            }
            result = new String(decoded, 0, length);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    /**
     * Holds the parsed tracker settings, read elsewhere through static accessors that take an
     * instance; the static fields are only key material for the two string decoders.
     */
    public final class TrackerConfig {
        static int guardA = 1;
        static int guardB;
        private static boolean useKeyA = true;
        private static int keyShift = 19;
        private static boolean useKeyB = true;
        private static char[] keyChars = {};
        private static long keyLong = 0L;
        private static int keyInt = 1435785751;
        private static char keyChar = '\0';
        /**
         * Together with layoutTypes, these lists default to empty, and their setters replace them
         * only with a non-null list, so a missing JSON array keeps the empty default.
         */
        List<String> childPackages = new ArrayList<>();
        List<Integer> layoutTypes = new ArrayList<>();
        private String mainClassName;
        private List<String> excludedClasses = new ArrayList<>();
        private String viewPrefix;
        private String packagePrefix;
        private String classPrefix;
        private List<String> ignoredPackages = new ArrayList<>();
        private boolean allowAll;
        private boolean trackOnLoad;
        /**
         * Set from JSON with a default of true when the key is missing, like useClassFilter.
         */
        boolean autoTrack;
        private boolean useClassFilter;
        private boolean ignoreSystem;
        private boolean logEvents;
        boolean trackChildren;

        /**
         * Reads each setting with optString or optBoolean, so a missing key gives an empty string
         * or false, except useClassFilter and autoTrack, which default to true; list settings are
         * converted with JsonUtils.toList. Key names are decoded at runtime and passed through
         * intern.
         */
        public TrackerConfig(JSONObject jSONObject) throws UnsupportedEncodingException {
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            setMainClassName(jSONObject.optString(decodeBytes(
                    (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 127,
                    null, null,
                    "")
                    .intern()));
            setViewPrefix(jSONObject.optString(decodeBytes(TextUtils.getTrimmedLength("") + 127, null, null,
                    "").intern()));
            float scrollFriction = ViewConfiguration.getScrollFriction();
            setClassPrefix(jSONObject.optString(decodeBytes(
                    128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), null, null,
                    "").intern()));
            setAllowAll(jSONObject.optBoolean(decodeChars((char) (1241 - Color.alpha(0)), Color.alpha(0),
                    "\0\0\0\0",
                    "",
                    "").intern()));
            jSONObject.optBoolean(decodeBytes(TextUtils.indexOf("", '0', 0) + 128, null, null,
                    "")
                    .intern());
            char opacityChar = (char) Drawable.resolveOpacity(0, 0);
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            setPackagePrefix(jSONObject.optString(decodeChars(opacityChar,
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 1686706669, "\0\0\0\0",
                    "", "").intern()));
            setLogEvents(jSONObject.optBoolean(decodeChars((char) View.getDefaultSize(0, 0),
                    View.resolveSizeAndState(0, 0, 0), "\0\0\0\0",
                    "", "").intern()));
            char gidChar = (char) (android.os.Process.getGidForName("") + 15139);
            float minVolume = AudioTrack.getMinVolume();
            setIgnoreSystem(jSONObject.optBoolean(decodeChars(gidChar,
                    minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, "\0\0\0\0",
                    "",
                    "").intern()));
            setTrackChildren(jSONObject.optBoolean(decodeBytes(MotionEvent.axisFromString("") + 128, null, null,
                    "").intern()));
            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
            float length = PointF.length(0.0F, 0.0F);
            setUseClassFilter(jSONObject.optBoolean(decodeChars((char) ((currentThreadTimeMillis < -1L ? -1
                    : currentThreadTimeMillis == -1L ? 0 : 1) + 37549),
                    -491728205 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "\0\0\0\0",
                    "",
                    "").intern(), true));
            setTrackOnLoad(jSONObject.optBoolean(decodeBytes((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127,
                    null, null,
                    "").intern()));
            setAutoTrack(jSONObject.optBoolean(decodeBytes(TextUtils.getTrimmedLength("") + 127, null, null,
                    "")
                    .intern(), true));
            setLayoutTypes(JsonUtils.toList(jSONObject.optJSONArray(decodeBytes(View.getDefaultSize(0, 0) + 127,
                    null, null,
                    "").intern())));
            long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
            setIgnoredPackages(JsonUtils.toList(jSONObject.optJSONArray(decodeChars((char) (60480
                    - (zoomControlsTimeout1 < 0L ? -1 : zoomControlsTimeout1 == 0L ? 0 : 1)),
                    TextUtils.getCapsMode("", 0, 0), "\0\0\0\0",
                    "",
                    "").intern())));
            setChildPackages(JsonUtils.toList(jSONObject.optJSONArray(decodeBytes(
                    127 - TextUtils.getOffsetBefore("", 0), null, null,
                    "").intern())));
            setExcludedClasses(JsonUtils.toList(jSONObject.optJSONArray(decodeChars(
                    (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 25347),
                    View.resolveSize(0, 0) + 1015645725, "\0\0\0\0",
                    "",
                    "").intern())));
        }

        /**
         * Leaves the string settings null, the flags false and the lists empty; it serves as the
         * placeholder before configure runs.
         */
        public TrackerConfig() {
        }

        /**
         * Reports whether automatic tracking is on; it defaults to true when parsed from JSON
         * without the key.
         */
        static boolean isAutoTrack(TrackerConfig trackerConfig_1) {
            int value = 2 % 2;
            int a = guardB + 119;
            int next = guardA = a % 128;
            int a2 = a % 2;
            boolean autoTrack = trackerConfig_1.autoTrack;
            int a3 = next + 83;
            guardB = a3 % 128;
            if (a3 % 2 != 0) {
                throw null;
            }
            return autoTrack;
        }

        /**
         * Passed into LayoutSession.configure as one of its flags.
         */
        static boolean isAllowAll(TrackerConfig trackerConfig_1) {
            int pkg4 = 2 % 2;
            int pkg5 = guardB + 17;
            guardA = pkg5 % 128;
            int pkg6 = pkg5 % 2;
            boolean allowAll = trackerConfig_1.allowAll;
            if (pkg6 == 0) {
                throw null;
            }
            return allowAll;
        }

        /**
         * An empty result makes trackViewWithSettings pass null instead of a split list to the
         * session.
         */
        static String getPackagePrefix(TrackerConfig trackerConfig_1) {
            int value = 2 % 2;
            int a = guardB + 17;
            guardA = a % 128;
            int a2 = a % 2;
            String packagePrefix = trackerConfig_1.packagePrefix;
            if (a2 == 0) {
                throw null;
            }
            return packagePrefix;
        }

        static boolean isTrackOnLoad(TrackerConfig trackerConfig_1) {
            int value = 2 % 2;
            int g = guardA + 117;
            int next = guardB = g % 128;
            int g2 = g % 2;
            boolean trackOnLoad = trackerConfig_1.trackOnLoad;
            int g3 = next + 107;
            guardA = g3 % 128;
            if (g3 % 2 == 0) {
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            return trackOnLoad;
        }

        /**
         * Read by shouldTrack; the list acts as allowed package prefixes rather than exclusions.
         */
        static List getExcludedClasses(TrackerConfig trackerConfig_1) {
            int value = 2 % 2;
            int base = guardA;
            int g = base + 61;
            guardB = g % 128;
            int g2 = g % 2;
            List _excludedClasses = trackerConfig_1.excludedClasses;
            if (g2 != 0) {
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            base += 57;
            guardB = base % 128;
            int g4 = base % 2;
            return _excludedClasses;
        }

        /**
         * Chooses between the fill-only path and the WebView session path in
         * trackViewWithSettings.
         */
        static boolean isLogEvents(TrackerConfig trackerConfig_1) {
            int g = 2 % 2;
            int g2 = guardA + 9;
            guardB = g2 % 128;
            int g3 = g2 % 2;
            boolean logEvents = trackerConfig_1.logEvents;
            if (g3 != 0) {
                int unusedQuotient = 97 / 0;
            }
            return logEvents;
        }

        static boolean isUseClassFilter(TrackerConfig trackerConfig_1) {
            int g6 = 2 % 2;
            int g7 = guardB + 15;
            guardA = g7 % 128;
            int g8 = g7 % 2;
            boolean useClassFilter = trackerConfig_1.useClassFilter;
            if (g8 == 0) {
                int unusedQuotient = 51 / 0;
            }
            return useClassFilter;
        }

        /**
         * Prefix that a WebView's full class name must start with before it gets a session.
         */
        static String getViewPrefix(TrackerConfig trackerConfig_1) {
            int g = 2 % 2;
            int g2 = guardA + 75;
            int next = guardB = g2 % 128;
            int g3 = g2 % 2;
            String viewPrefix = trackerConfig_1.viewPrefix;
            int g4 = next + 77;
            guardA = g4 % 128;
            if (g4 % 2 == 0) {
                throw null;
            }
            return viewPrefix;
        }

        /**
         * Passed to ViewCollector as the flag for searching below the starting view.
         */
        static boolean isTrackChildren(TrackerConfig trackerConfig_1) {
            int g = 2 % 2;
            int base = guardA;
            int g2 = base + 117;
            guardB = g2 % 128;
            int g3 = g2 % 2;
            boolean trackChildren = trackerConfig_1.trackChildren;
            if (g3 != 0) {
                throw null;
            }
            base += 117;
            guardB = base % 128;
            if (base % 2 != 0) {
                throw null;
            }
            return trackChildren;
        }

        static String getClassPrefix(TrackerConfig trackerConfig_1) {
            int g = 2 % 2;
            int g2 = guardA + 89;
            int next = guardB = g2 % 128;
            int g3 = g2 % 2;
            String classPrefix = trackerConfig_1.classPrefix;
            int g4 = next + 37;
            guardA = g4 % 128;
            if (g4 % 2 == 0) {
                throw null;
            }
            return classPrefix;
        }

        static List getLayoutTypes(TrackerConfig trackerConfig_1) {
            int g = 2 % 2;
            int g2 = guardA + 83;
            int next = guardB = g2 % 128;
            int g3 = g2 % 2;
            List _layoutTypes = trackerConfig_1.layoutTypes;
            int g4 = next + 27;
            guardA = g4 % 128;
            int g5 = g4 % 2;
            return _layoutTypes;
        }

        /**
         * Decides whether a repeat sighting on the logEvents path fills the view again.
         */
        static boolean isIgnoreSystem(TrackerConfig trackerConfig_1) {
            int g6 = 2 % 2;
            int g7 = guardB + 111;
            int next = g7 % 128;
            guardA = next;
            int g8 = g7 % 2;
            boolean ignoreSystem = trackerConfig_1.ignoreSystem;
            if (g8 == 0) {
                int unusedQuotient = 93 / 0;
            }
            next += 85;
            guardB = next % 128;
            int g10 = next % 2;
            return ignoreSystem;
        }

        static List getChildPackages(TrackerConfig trackerConfig_1) {
            int g = 2 % 2;
            int base = guardA;
            int g2 = base + 95;
            guardB = g2 % 128;
            int g3 = g2 % 2;
            List _childPackages = trackerConfig_1.childPackages;
            if (g3 != 0) {
                throw null;
            }
            base += 101;
            guardB = base % 128;
            if (base % 2 != 0) {
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            return _childPackages;
        }

        /**
         * Name handed to Class.forName in trackView and included in its error report.
         */
        static String getMainClassName(TrackerConfig trackerConfig_1) {
            int g6 = 2 % 2;
            int g7 = guardA + 55;
            int next = g7 % 128;
            guardB = next;
            int g8 = g7 % 2;
            String mainClassName = trackerConfig_1.mainClassName;
            if (g8 != 0) {
                throw null;
            }
            next += 91;
            guardA = next % 128;
            if (next % 2 == 0) {
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            return mainClassName;
        }

        /**
         * Full activity class names whose views trackView ignores.
         */
        static List getIgnoredPackages(TrackerConfig trackerConfig_1) {
            int g = 2 % 2;
            int base = guardA;
            int g2 = base + 111;
            guardB = g2 % 128;
            int g3 = g2 % 2;
            List _ignoredPackages = trackerConfig_1.ignoredPackages;
            int g4 = base + 49;
            guardB = g4 % 128;
            int g5 = g4 % 2;
            return _ignoredPackages;
        }

        private int superHashCode() {
            return super.hashCode();
        }

        /**
         * Every setter returns this for chaining; the constructor ignores the returned value.
         */
        private TrackerConfig setMainClassName(String str) {
            int a = 2 % 2;
            int trap = guardA + 41;
            int next = guardB = trap % 128;
            int pkg3 = trap % 2;
            mainClassName = str;
            int a1 = next + 37;
            guardA = a1 % 128;
            if (a1 % 2 == 0) {
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            return this;
        }

        private TrackerConfig setViewPrefix(String str) {
            int i = 2 % 2;
            int b = guardA + 67;
            int next = guardB = b % 128;
            int pkg3 = b % 2;
            viewPrefix = str;
            int a1 = next + 31;
            guardA = a1 % 128;
            int pkg5 = a1 % 2;
            return this;
        }

        private TrackerConfig setClassPrefix(String value) {
            int g = 2 % 2;
            int base = guardA;
            int g2 = base + 87;
            guardB = g2 % 128;
            int g3 = g2 % 2;
            classPrefix = value;
            int g5 = base + 111;
            guardB = g5 % 128;
            if (g5 % 2 != 0) {
                throw null;
            }
            return this;
        }

        private TrackerConfig setAllowAll(boolean z) {
            int a = 2 % 2;
            int a1 = guardB + 13;
            int next = a1 % 128;
            guardA = next;
            if (a1 % 2 == 0) {
                allowAll = z;
                throw null;
            }
            allowAll = z;
            next += 39;
            guardB = next % 128;
            if (next % 2 != 0) {
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            return this;
        }

        private TrackerConfig setPackagePrefix(String str) {
            int a = 2 % 2;
            int a1 = guardB + 69;
            guardA = a1 % 128;
            if (a1 % 2 == 0) {
                packagePrefix = str;
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            packagePrefix = str;
            return this;
        }

        private TrackerConfig setIgnoreSystem(boolean z) {
            int b = 2 % 2;
            int a = guardB + 115;
            int next = guardA = a % 128;
            int a1 = a % 2;
            ignoreSystem = z;
            int a2 = next + 117;
            guardB = a2 % 128;
            int g = a2 % 2;
            return this;
        }

        private TrackerConfig setUseClassFilter(boolean z) {
            int a = 2 % 2;
            int b = guardA;
            int a1 = b + 53;
            guardB = a1 % 128;
            int g = a1 % 2;
            useClassFilter = z;
            int a2 = b + 51;
            guardB = a2 % 128;
            int j = a2 % 2;
            return this;
        }

        private TrackerConfig setTrackChildren(boolean z) {
            int a = 2 % 2;
            int b = guardA;
            int i = b + 93;
            guardB = i % 128;
            int g = i % 2;
            trackChildren = z;
            int a1 = b + 1;
            guardB = a1 % 128;
            if (a1 % 2 != 0) {
                ((TrackerConfig) null).superHashCode();
                throw null;
            }
            return this;
        }

        private TrackerConfig setAutoTrack(boolean z) {
            int a = 2 % 2;
            int i = guardA;
            int a1 = i + 109;
            guardB = a1 % 128;
            int a2 = a1 % 2;
            autoTrack = z;
            int a3 = i + 123;
            guardB = a3 % 128;
            int a4 = a3 % 2;
            return this;
        }

        private TrackerConfig setTrackOnLoad(boolean z) {
            int a = 2 % 2;
            int a1 = guardB + 111;
            guardA = a1 % 128;
            if (a1 % 2 == 0) {
                trackOnLoad = z;
                throw null;
            }
            trackOnLoad = z;
            return this;
        }

        private TrackerConfig setLogEvents(boolean z) {
            int a = 2 % 2;
            int a1 = guardB;
            int a2 = a1 + 41;
            guardA = a2 % 128;
            int a3 = a2 % 2;
            logEvents = z;
            int a5 = a1 + 73;
            guardA = a5 % 128;
            if (a5 % 2 == 0) {
                throw null;
            }
            return this;
        }

        /**
         * A null list keeps the current value, so a missing or unconvertible array leaves the
         * empty default.
         */
        private TrackerConfig setLayoutTypes(List<Integer> list) {
            int g = 2 % 2;
            int base = guardB;
            int g2 = base + 85;
            guardA = g2 % 128;
            int g3 = g2 % 2;
            if (list != null) {
                base += 27;
                int next = guardA = base % 128;
                int g4 = base % 2;
                layoutTypes = list;
                int g6 = next + 121;
                guardB = g6 % 128;
                if (g6 % 2 != 0) {
                    int unusedQuotient = 2 / 5;
                }
            }
            return this;
        }

        private TrackerConfig setIgnoredPackages(List<String> list) {
            int g = 2 % 2;
            int a2 = guardA + 27;
            int next = a2 % 128;
            guardB = next;
            int a3 = a2 % 2;
            if (list != null) {
                next += 117;
                guardA = next % 128;
                if (next % 2 == 0) {
                    ignoredPackages = list;
                    int unusedQuotient = 77 / 0;
                } else {
                    ignoredPackages = list;
                }
            }
            return this;
        }

        private TrackerConfig setChildPackages(List<String> list) {
            int z = 2 % 2;
            int i22 = guardA + 107;
            int next = i22 % 128;
            guardB = next;
            int i3 = i22 % 2;
            if (list != null) {
                next += 105;
                int after = guardA = next % 128;
                int i5 = next % 2;
                childPackages = list;
                int i6 = after + 109;
                guardB = i6 % 128;
                if (i6 % 2 != 0) {
                    int unusedQuotient = 4 / 5;
                }
            }
            return this;
        }

        /**
         * Same null rule as the other list setters: only a non-null list replaces the default.
         */
        private TrackerConfig setExcludedClasses(List<String> list) {
            int b = 2 % 2;
            if (list != null) {
                int i5 = guardA + 85;
                guardB = i5 % 128;
                int i6 = i5 % 2;
                excludedClasses = list;
            }
            int i = guardA + 57;
            guardB = i % 128;
            int b1 = i % 2;
            return this;
        }

        /**
         * Picks one of three inputs by the static flags: the bytes of byteText when useKeyA is
         * set, the chars of text when useKeyB is set, otherwise codes. Each output char is a
         * keyChars entry minus keyShift, read in reverse, so for a three-element input output 0
         * comes from input 2. The byte path adds offset to the index and the other two subtract
         * it.
         */
        private static String decodeBytes(int offset, String text, int[] codes, String byteText)
                throws UnsupportedEncodingException {
            byte[] bytes = byteText != null ? byteText.getBytes("") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String str1;
            synchronized (IntDecodeState.lock) {
                char[] table = keyChars;
                int shift = keyShift;
                // useKeyA starts true and nothing shown changes it, so the byte path is the one
                // the constructor's calls take.
                if (useKeyA) {
                    char[] decoded = new char[IntDecodeState.length = bytes.length];
                    IntDecodeState.index = 0;
                    while (IntDecodeState.index < IntDecodeState.length) {
                        decoded[IntDecodeState.index] = (char) (table[bytes[IntDecodeState.length - 1
                                - IntDecodeState.index] + offset] - shift);
                        IntDecodeState.index++;
                    }
                    return new String(decoded);
                }
                if (useKeyB) {
                    char[] decoded = new char[IntDecodeState.length = chars.length];
                    IntDecodeState.index = 0;
                    while (IntDecodeState.index < IntDecodeState.length) {
                        decoded[IntDecodeState.index] = (char) (table[chars[IntDecodeState.length - 1
                                - IntDecodeState.index] - offset] - shift);
                        IntDecodeState.index++;
                    }
                    return new String(decoded);
                }
                char[] decoded = new char[IntDecodeState.length = codes.length];
                IntDecodeState.index = 0;
                while (IntDecodeState.index < IntDecodeState.length) {
                    decoded[IntDecodeState.index] = (char) (table[codes[IntDecodeState.length - 1
                            - IntDecodeState.index] - offset] - shift);
                    IntDecodeState.index++;
                }
                str1 = new String(decoded);
            }
            return str1;
        }

        /**
         * Runs a keystream over two four-char arrays cloned from str3 and str: c is XORed into
         * seed 0 and i is added to state 2 first. At step n, the value (seed[n%4]*32718 +
         * state[(n+2)%4]) % 65535 replaces seed[(n+3)%4] after state[(n+3)%4] takes the quotient,
         * and it is XORed with the input char and the static keys; for n = 5 this reads seed 1 and
         * state 3 and writes index 0.
         */
        private static String decodeChars(char c, int i, String str, String str2, String str3) {
            char[] seedChars = str3 != null ? str3.toCharArray() : null;
            char[] input = str2 != null ? str2.toCharArray() : null;
            char[] stateChars = str != null ? str.toCharArray() : null;
            String result;
            synchronized (StringCipher.lock) {
                // Cloning keeps the caller's strings and arrays unchanged, and the shared index
                // lives in StringCipher, so the work stays under its lock.
                char[] seed = (char[]) seedChars.clone();
                char[] state = (char[]) stateChars.clone();
                seed[0] = (char) (c ^ seed[0]);
                state[2] += (char) i;
                int length = input.length;
                char[] decoded = new char[length];
                StringCipher.index = 0;
                while (StringCipher.index < length) {
                    int second = (StringCipher.index + 2) % 4;
                    int third = (StringCipher.index + 3) % 4;
                    StringCipher.value = (char) ((seed[StringCipher.index % 4] * 32718 + state[second]) % 65535);
                    state[third] = (char) ((seed[third] * 32718 + state[second]) / 65535);
                    seed[third] = StringCipher.value;
                    int position = StringCipher.index;
                    char current = input[StringCipher.index];
                    decoded[position] = (char) (int) (seed[third] ^ current ^ keyLong ^ keyInt ^ keyChar);
                    StringCipher.index++;
                }
                result = new String(decoded);
            }
            return result;
        }
    }
}
