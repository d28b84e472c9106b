/*
 * Exposes a fixed set of ads-library operations to a script-driven adapter through two lookups.
 * resolveClass turns a requested class name into one of the library's classes, and createHandlers
 * builds a name-to-handler map whose handlers cast their script arguments and call the static
 * wrappers. Each wrapper delegates to a private helper that makes the actual library call: it
 * reads ad info, an ad unit id, raw impression data, a reward amount or type, a media file or URL,
 * or video info, or it installs an event listener. The wrappers and helpers share callCounterA and
 * callCounterB, and the names both lookups compare against are produced at runtime by
 * decodeWithChars and decodeWithKey, which hold a lock while they use shared static cipher state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdBridge extends AdapterBase {
    /**
     * Shared with callCounterB: each wrapper adds an odd constant to one counter and stores the
     * sum modulo 128 in the other, so both stay within 0..127. For example, mediaFileOf with
     * callCounterA = 1 sets callCounterB to 18, then callCounterA to (18 + 125) % 128 = 15.
     */
    private static int callCounterA = 1;
    /**
     * XORed into every output character of decodeWithChars, together with seedLong and
     * cipherIndex.
     */
    private static char seedChar = '\u0cac';
    private static int cipherIndex;
    /**
     * Enters the long-valued XOR in decodeWithChars; only its low 16 bits reach the output because
     * the result is cast back to char.
     */
    private static long seedLong;
    private static int callCounterB;
    /**
     * Cloned into a fresh buffer on each decodeWithKey call, so whatever expandKey does to that
     * buffer never changes this static table.
     */
    private static int[] keyTable = new int[]{};

    /**
     * Returns the media file of a video ad through extractMediaFile; the counter updates around
     * the call have no effect on the returned value.
     */
    static MediaFile mediaFileOf(VideoAd ad) {
        int zero = 2 % 2;
        int step = callCounterA + 17;
        callCounterB = step % 128;
        int parity = step % 2;
        MediaFile file = extractMediaFile(ad);
        int nextStep = callCounterB + 125;
        callCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return file;
    }

    /**
     * Returns the URL string of a media file through extractMediaUrl; the handler built in
     * createHandlers chains it after mediaFileOf's result type.
     */
    static String mediaUrlOf(MediaFile file) {
        int zero = 2 % 2;
        int step = callCounterA + 113;
        callCounterB = step % 128;
        int parity = step % 2;
        String url = extractMediaUrl(file);
        int nextStep = callCounterB + 15;
        callCounterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            int unused = 94 / 0;
        }
        return url;
    }

    /**
     * Installs a video event listener on the controller through applyVideoListener; the matching
     * script handler passes arguments 0 and 1 and returns null.
     */
    static void setVideoListener(VideoController controller, VideoEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterA + 63;
        callCounterB = step % 128;
        int parity = step % 2;
        applyVideoListener(controller, listener);
        if (parity != 0) {
            throw null;
        }
        int nextStep = callCounterA + 49;
        callCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdBridge) null).superHashCode();
            throw null;
        }
    }

    /**
     * Fetches the AdInfo of an interstitial ad; that AdInfo is the input adUnitIdOf expects, so a
     * script can read an interstitial's unit id in two handler calls.
     */
    static AdInfo interstitialInfoOf(InterstitialAd ad) {
        int zero = 2 % 2;
        int step = callCounterA + 5;
        callCounterB = step % 128;
        int parity = step % 2;
        AdInfo info = fetchInterstitialInfo(ad);
        int nextStep = callCounterA + 109;
        callCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return info;
    }

    /**
     * Reads the ad unit id from an AdInfo produced by interstitialInfoOf or rewardedInfoOf.
     */
    static String adUnitIdOf(AdInfo info) {
        int zero = 2 % 2;
        // Unlike most wrappers this one advances from callCounterB into callCounterA; both
        // directions occur across the class.
        int step = callCounterB + 33;
        callCounterA = step % 128;
        int parity = step % 2;
        String adUnitId = extractAdUnitId(info);
        int nextStep = callCounterB + 45;
        callCounterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            int unused = 21 / 0;
        }
        return adUnitId;
    }

    /**
     * Returns the string that VideoAd.getInfo yields, via extractVideoInfo.
     */
    static String videoInfoOf(VideoAd ad) {
        int zero = 2 % 2;
        int step = callCounterA + 107;
        callCounterB = step % 128;
        if (step % 2 != 0) {
            extractVideoInfo(ad);
            ((AdBridge) null).superHashCode();
            throw null;
        }
        return extractVideoInfo(ad);
    }

    /**
     * Installs a banner event listener on the banner view through applyBannerListener.
     */
    static void setBannerListener(BannerAdView view, BannerAdEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterA + 61;
        callCounterB = step % 128;
        int parity = step % 2;
        applyBannerListener(view, listener);
        int nextStep = callCounterB + 103;
        callCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Fetches the AdInfo of a rewarded ad, usable as input to adUnitIdOf.
     */
    static AdInfo rewardedInfoOf(RewardedAd ad) {
        int zero = 2 % 2;
        int step = callCounterB + 81;
        callCounterA = step % 128;
        if (step % 2 == 0) {
            fetchRewardedInfo(ad);
            ((AdBridge) null).superHashCode();
            throw null;
        }
        return fetchRewardedInfo(ad);
    }

    /**
     * Returns the raw impression data string carried by an ImpressionData object.
     */
    static String rawDataOf(ImpressionData data) {
        int zero = 2 % 2;
        int step = callCounterB + 61;
        callCounterA = step % 128;
        int parity = step % 2;
        String rawData = extractRawData(data);
        if (parity == 0) {
            int unused = 7 / 0;
        }
        int nextStep = callCounterB + 19;
        callCounterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((AdBridge) null).superHashCode();
            throw null;
        }
        return rawData;
    }

    /**
     * Returns the reward type string through getRewardType.
     */
    static String rewardTypeOf(Reward reward) {
        int zero = 2 % 2;
        int step = callCounterB + 11;
        callCounterA = step % 128;
        int parity = step % 2;
        String type = getRewardType(reward);
        if (parity == 0) {
            int unused = 94 / 0;
        }
        int nextStep = callCounterA + 101;
        callCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return type;
    }

    /**
     * Installs an interstitial event listener through applyInterstitialListener.
     */
    static void setInterstitialListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterA + 7;
        callCounterB = step % 128;
        int parity = step % 2;
        applyInterstitialListener(ad, listener);
        int nextStep = callCounterB + 5;
        callCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Returns the reward amount; through the handler the int is boxed to Integer because invoke
     * returns Object.
     */
    static int rewardAmountOf(Reward reward) {
        int zero = 2 % 2;
        int step = callCounterB + 73;
        callCounterA = step % 128;
        int parity = step % 2;
        int amount = getRewardAmount(reward);
        int nextStep = callCounterB + 45;
        callCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return amount;
    }

    /**
     * Installs a rewarded-ad event listener through applyRewardedListener.
     */
    static void setRewardedListener(RewardedAd ad, RewardedAdEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterA + 9;
        callCounterB = step % 128;
        int parity = step % 2;
        applyRewardedListener(ad, listener);
        if (parity != 0) {
            throw null;
        }
        int nextStep = callCounterA + 85;
        callCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            int unused = 35 / 0;
        }
    }

    public AdBridge(String instanceId) {
        // The instance id is handed unchanged to AdapterBase.
        super(instanceId);
    }

    @Override
    public final String getSdkVersion() {
        int zero = 2 % 2;
        int step = callCounterA + 63;
        callCounterB = step % 128;
        if (step % 2 != 0) {
            MobileAds.getLibraryVersion();
            throw null;
        }
        String result = MobileAds.getLibraryVersion();
        int nextStep = callCounterA + 103;
        callCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            int unused = 26 / 0;
        }
        return result;
    }

    @Override
    final Class resolveClass(String className) {
        int zero = 2 % 2;
        Class classResolved = null;
        switch (className.hashCode()) {
            case -1850459313:
                // The key char and shift passed to decodeWithChars are computed from platform
                // calls made with fixed arguments, so they are the same on each call.
                if (className.equals(decodeWithChars((char) (TextUtils.indexOf("", '0', 0, 0) + 26563),
                        "", "\0\0\0\0", ViewConfiguration.getTouchSlop() >> 8,
                        "").intern())) {
                    classResolved = Reward.class;
                }
                break;
            // This case and the one at -1139615429 both resolve to AdActivity, so two distinct
            // names map to the same class.
            case -1836618638: {
                char keyChar = (char) TextUtils.getTrimmedLength("");
                float length = PointF.length(0.0F, 0.0F);
                if (className.equals(decodeWithChars(keyChar, "", "\0\0\0\0",
                        length > 0.0F ? 1 : length == 0.0F ? 0 : -1, "").intern())) {
                    // The counter update inside a matched case does not influence which class is
                    // returned.
                    int step = callCounterA + 29;
                    callCounterB = step % 128;
                    int parity = step % 2;
                    classResolved = AdActivity.class;
                }
                break;
            }
            case -1666698098: {
                int[] data = {};
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                // The length argument for decodeWithKey is 8 plus the sign of the zoom-controls
                // timeout, mapped to -1, 0 or 1.
                if (className.equals(decodeWithKey(data, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8)
                        .intern())) {
                    classResolved = MobileAds.class;
                }
                break;
            }
            case -1401317165:
                if (className.equals(decodeWithKey(new int[]{}, 18 - Color.green(0)).intern())) {
                    int step = callCounterB + 47;
                    callCounterA = step % 128;
                    classResolved = VideoEventListener.class;
                }
                break;
            // This case and the one at 308060116 both resolve to BannerAdView.
            case -1338246468:
                if (className.equals(decodeWithKey(new int[]{}, 40 - android.os.Process.getGidForName("")).intern())) {
                    int step = callCounterA + 37;
                    callCounterB = step % 128;
                    if (step % 2 != 0) {
                        int unused = 5 / 2;
                    }
                    classResolved = BannerAdView.class;
                }
                break;
            case -1139615429:
                if (className.equals(decodeWithChars((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 1639),
                        "",
                        "\0\0\0\0", Color.blue(0) + 1781390803, "").intern())) {
                    classResolved = AdActivity.class;
                }
                break;
            case -1115843213:
                if (className.equals(decodeWithChars((char) (17797 - TextUtils.lastIndexOf("", '0')),
                        "",
                        "\0\0\0\0", android.os.Process.getThreadPriority(0) + 20 >> 6, "")
                        .intern())) {
                    int step = callCounterB + 45;
                    callCounterA = step % 128;
                    int parity = step % 2;
                    classResolved = ImpressionData.class;
                }
                break;
            case -650052115:
                if (className.equals(decodeWithChars((char) Color.blue(0),
                        "",
                        "\0\0\0\0", -739366002 - (byte) KeyEvent.getModifierMetaStateMask(), "")
                        .intern())) {
                    classResolved = VideoAdPlaybackListener.class;
                }
                break;
            case -610771047:
                if (className.equals(decodeWithKey(new int[]{},
                        9 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                    classResolved = RewardData.class;
                }
                break;
            case -609786639: {
                char keyChar = (char) View.MeasureSpec.getMode(0);
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decodeWithChars(keyChar, "", "\0\0\0\0",
                        minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1, "").intern())) {
                    classResolved = RewardedAd.class;
                }
                break;
            }
            case -572702516:
                if (className.equals(decodeWithKey(new int[]{},
                        TextUtils.indexOf("", "", 0, 0) + 9).intern())) {
                    classResolved = AdRequest.class;
                }
                break;
            case -564429827:
                if (className.equals(decodeWithChars((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                        "",
                        "\0\0\0\0", -2038899864 - (android.os.Process.myTid() >> 22), "")
                        .intern())) {
                    classResolved = RewardedAdEventListener.class;
                }
                break;
            case -150968480:
                if (className.equals(decodeWithKey(new int[]{},
                        TextUtils.lastIndexOf("", '0') + 10).intern())) {
                    classResolved = MediaFile.class;
                }
                break;
            case 308060116:
                if (className.equals(decodeWithChars((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        "", "\0\0\0\0",
                        -1 - (byte) KeyEvent.getModifierMetaStateMask(), "").intern())) {
                    classResolved = BannerAdView.class;
                }
                break;
            case 320151695:
                if (className.equals(decodeWithKey(new int[]{}, 14 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                    classResolved = InterstitialAd.class;
                }
                break;
            case 871099991:
                if (className.equals(decodeWithKey(new int[]{}, (ViewConfiguration.getJumpTapTimeout() >> 16) + 15).intern())) {
                    classResolved = VideoController.class;
                }
                break;
            case 957243679:
                if (className.equals(decodeWithChars((char) (ViewConfiguration.getScrollBarSize() >> 8),
                        "",
                        "\0\0\0\0", View.resolveSize(0, 0) + 808407483, "").intern())) {
                    int step = callCounterA + 69;
                    callCounterB = step % 128;
                    int parity = step % 2;
                    classResolved = BannerAdEventListener.class;
                }
                break;
            case 1228411167:
                if (className.equals(decodeWithKey(new int[]{}, 26 - android.os.Process.getGidForName("")).intern())) {
                    classResolved = InterstitialAdEventListener.class;
                }
                break;
            case 1955530641: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decodeWithChars((char) (6666
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                        "", "\0\0\0\0",
                        ViewConfiguration.getLongPressTimeout() >> 16, "").intern())) {
                    classResolved = AdInfo.class;
                }
                break;
            }
            case 1955869213: {
                char keyChar = (char) (49460 - Drawable.resolveOpacity(0, 0));
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decodeWithChars(keyChar, "", "\0\0\0\0",
                        complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1,
                        "").intern())) {
                    classResolved = AdType.class;
                }
                break;
            }
            case 2117435870: {
                int[] data = {};
                float length = PointF.length(0.0F, 0.0F);
                if (className.equals(decodeWithKey(data, 7 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)).intern())) {
                    classResolved = VideoAd.class;
                }
                break;
            }
            default:
                break;
        }
        // Remains null when no case matched or the decoded name differed.
        return classResolved;
    }

    @Override
    final Map<String, MethodHandler> createHandlers() {
        int zero = 2 % 2;
        Map<String, MethodHandler> map = new HashMap<>();
        AdBridge self = this;
        map.put(decodeWithChars((char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                "", "\0\0\0\0",
                View.MeasureSpec.makeMeasureSpec(0, 0) - 925371439, "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                // Argument 0 must be an AdInfo, typically one returned by the interstitial or
                // rewarded info handlers.
                return adUnitIdOf((AdInfo) args.get(0));
            }
        });
        map.put(decodeWithChars((char) (KeyEvent.getMaxKeyCode() >> 16),
                "", "\0\0\0\0",
                ViewConfiguration.getJumpTapTimeout() >> 16, "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return rawDataOf((ImpressionData) args.get(0));
            }
        });
        map.put(decodeWithKey(new int[]{}, View.getDefaultSize(0, 0) + 21).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                // Listener setters yield no value, so the handler returns null to the script.
                setVideoListener((VideoController) args.get(0), (VideoEventListener) args.get(1));
                return null;
            }
        });
        // The length argument adds Color.rgb(0, 0, 0), an opaque black int, to a constant.
        map.put(decodeWithKey(new int[]{}, Color.rgb(0, 0, 0) + 16777236).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return interstitialInfoOf((InterstitialAd) args.get(0));
            }
        });
        map.put(decodeWithChars((char) (60361 - Color.green(0)),
                "",
                "\0\0\0\0", 174566559 - (ViewConfiguration.getScrollBarSize() >> 8), "")
                .intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return rewardAmountOf((Reward) args.get(0));
            }
        });
        // Only the sign of the maximum track volume, as -1, 0 or 1, affects the key char below.
        float maxVolume = AudioTrack.getMaxVolume();
        map.put(decodeWithChars((char) (17141 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                "", "\0\0\0\0",
                TextUtils.indexOf("", '0', 0) + 1200373423, "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return rewardTypeOf((Reward) args.get(0));
            }
        });
        map.put(decodeWithKey(new int[]{}, TextUtils.lastIndexOf("", '0') + 18).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return rewardedInfoOf((RewardedAd) args.get(0));
            }
        });
        map.put(decodeWithChars((char) (20389 - View.combineMeasuredStates(0, 0)),
                "",
                "\0\0\0\0", ViewConfiguration.getTouchSlop() >> 8, "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                setRewardedListener((RewardedAd) args.get(0), (RewardedAdEventListener) args.get(1));
                return null;
            }
        });
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeWithChars((char) (36862 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                "",
                "\0\0\0\0", Drawable.resolveOpacity(0, 0), "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                setInterstitialListener((InterstitialAd) args.get(0), (InterstitialAdEventListener) args.get(1));
                return null;
            }
        });
        map.put(decodeWithChars((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 42686),
                "",
                "\0\0\0\0", Color.blue(0) + 308140706, "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return mediaUrlOf((MediaFile) args.get(0));
            }
        });
        char keyChar = (char) (KeyEvent.getDeadChar(0, 0) + 57906);
        float maxVolumeForMedia = AudioTrack.getMaxVolume();
        map.put(decodeWithChars(keyChar,
                "",
                "\0\0\0\0", (maxVolumeForMedia > 0.0F ? 1 : maxVolumeForMedia == 0.0F ? 0 : -1) - 503983930,
                "").intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return mediaFileOf((VideoAd) args.get(0));
            }
        });
        // The length argument adds a thread-priority-derived term, shifted right by 6, to 14.
        map.put(decodeWithKey(new int[]{}, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 14).intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                return videoInfoOf((VideoAd) args.get(0));
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        float maxVolumeForBanner = AudioTrack.getMaxVolume();
        map.put(decodeWithChars((char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                "",
                "\0\0\0\0", 1 - (maxVolumeForBanner > 0.0F ? 1 : maxVolumeForBanner == 0.0F ? 0 : -1), "")
                .intern(), new MethodHandler() {
            @Override
            public final Object invoke(List<Object> args, ScriptContext scriptContext) {
                setBannerListener((BannerAdView) args.get(0), (BannerAdEventListener) args.get(1));
                return null;
            }
        });
        // The counter is advanced once after all handlers are registered; the map contents do not
        // depend on it.
        int step = callCounterA + 51;
        callCounterB = step % 128;
        if (step % 2 != 0) {
            int unused = 88 / 0;
        }
        return map;
    }

    /**
     * Calls AdInfo.getAdUnitId; a null info throws NullPointerException.
     */
    private static String extractAdUnitId(AdInfo info) {
        int zero = 2 % 2;
        int step = callCounterA + 101;
        callCounterB = step % 128;
        if (step % 2 != 0) {
            info.getAdUnitId();
            ((AdBridge) null).superHashCode();
            throw null;
        }
        String adUnitId = info.getAdUnitId();
        int nextStep = callCounterA + 117;
        callCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdBridge) null).superHashCode();
            throw null;
        }
        return adUnitId;
    }

    /**
     * Calls ImpressionData.getRawData on a non-null impression object.
     */
    private static String extractRawData(ImpressionData data) {
        int zero = 2 % 2;
        int step = callCounterA + 49;
        callCounterB = step % 128;
        int parity = step % 2;
        String rawData = data.getRawData();
        int nextStep = callCounterA + 59;
        callCounterB = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((AdBridge) null).superHashCode();
            throw null;
        }
        return rawData;
    }

    /**
     * Sets the listener through VideoController.setVideoEventListener, replacing whatever the
     * controller held before if the library keeps only one listener.
     */
    private static void applyVideoListener(VideoController controller, VideoEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterA + 83;
        callCounterB = step % 128;
        int parity = step % 2;
        controller.setVideoEventListener(listener);
        if (parity != 0) {
            ((AdBridge) null).superHashCode();
            throw null;
        }
        int nextStep = callCounterB + 69;
        callCounterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((AdBridge) null).superHashCode();
            throw null;
        }
    }

    /**
     * Calls InterstitialAd.getInfo; the ad must be non-null.
     */
    private static AdInfo fetchInterstitialInfo(InterstitialAd ad) {
        int zero = 2 % 2;
        int step = callCounterB + 65;
        callCounterA = step % 128;
        int parity = step % 2;
        AdInfo adInfo = ad.getInfo();
        int nextStep = callCounterA + 93;
        callCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return adInfo;
    }

    /**
     * Calls Reward.getAmount and hands the int back unchanged.
     */
    private static int getRewardAmount(Reward reward) {
        int zero = 2 % 2;
        int step = callCounterA + 59;
        callCounterB = step % 128;
        int parity = step % 2;
        int amount = reward.getAmount();
        if (parity != 0) {
            int unused = 56 / 0;
        }
        int nextStep = callCounterA + 1;
        callCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return amount;
    }

    /**
     * Calls Reward.getType; the returned string comes from the call at the end of the method.
     */
    private static String getRewardType(Reward reward) {
        int zero = 2 % 2;
        int step = callCounterB + 77;
        callCounterA = step % 128;
        if (step % 2 == 0) {
            reward.getType();
            ((AdBridge) null).superHashCode();
            throw null;
        }
        return reward.getType();
    }

    /**
     * Calls RewardedAd.getInfo; the ad must be non-null.
     */
    private static AdInfo fetchRewardedInfo(RewardedAd ad) {
        int zero = 2 % 2;
        int step = callCounterA + 23;
        callCounterB = step % 128;
        int parity = step % 2;
        AdInfo adInfo = ad.getInfo();
        int nextStep = callCounterA + 121;
        callCounterB = nextStep % 128;
        int nextParity = nextStep % 2;
        return adInfo;
    }

    /**
     * Sets the rewarded-ad listener through setAdEventListener.
     */
    private static void applyRewardedListener(RewardedAd ad, RewardedAdEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterB + 77;
        callCounterA = step % 128;
        int parity = step % 2;
        ad.setAdEventListener(listener);
        if (parity == 0) {
            ((AdBridge) null).superHashCode();
            throw null;
        }
        int nextStep = callCounterB + 117;
        callCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Sets the interstitial listener through setAdEventListener.
     */
    private static void applyInterstitialListener(InterstitialAd ad, InterstitialAdEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterB + 71;
        callCounterA = step % 128;
        int parity = step % 2;
        ad.setAdEventListener(listener);
        int nextStep = callCounterB + 83;
        callCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    /**
     * Calls MediaFile.getUrl on a non-null media file.
     */
    private static String extractMediaUrl(MediaFile file) {
        int zero = 2 % 2;
        int step = callCounterB + 27;
        callCounterA = step % 128;
        int parity = step % 2;
        String url = file.getUrl();
        int nextStep = callCounterB + 29;
        callCounterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return url;
    }

    /**
     * Calls VideoAd.getMediaFile on a non-null video ad.
     */
    private static MediaFile extractMediaFile(VideoAd videoAd) {
        int zero = 2 % 2;
        int step = callCounterA + 103;
        callCounterB = step % 128;
        int parity = step % 2;
        MediaFile mediaFile = videoAd.getMediaFile();
        int nextStep = callCounterB + 59;
        callCounterA = nextStep % 128;
        int nextParity = nextStep % 2;
        return mediaFile;
    }

    /**
     * Calls VideoAd.getInfo; the value is returned from the call after the first parity check.
     */
    private static String extractVideoInfo(VideoAd videoAd) {
        int zero = 2 % 2;
        int step = callCounterA + 109;
        callCounterB = step % 128;
        if (step % 2 != 0) {
            videoAd.getInfo();
            throw null;
        }
        String info = videoAd.getInfo();
        int nextStep = callCounterB + 41;
        callCounterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            int unused = 28 / 0;
        }
        return info;
    }

    /**
     * Sets the banner listener through BannerAdView.setBannerAdEventListener.
     */
    private static void applyBannerListener(BannerAdView bannerAdView, BannerAdEventListener listener) {
        int zero = 2 % 2;
        int step = callCounterB + 85;
        callCounterA = step % 128;
        int parity = step % 2;
        bannerAdView.setBannerAdEventListener(listener);
        int nextStep = callCounterB + 37;
        callCounterA = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string with a key stream derived from the two seed strings.
    private static String decodeWithChars(char keyChar, String input, String seed, int shift, String key) {
        // key, seed and input must be non-null in practice, because the key and seed arrays are
        // cloned and the input array's length is read below.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] inputChars = input != null ? input.toCharArray() : null;
        String result;
        // The loop keeps its index and current value in StringCipher's static fields, so
        // concurrent decodes must hold this lock or they would overwrite each other's position.
        synchronized (StringCipher.lock) {
            // Working copies are mutated at every step, which leaves the caller's arrays
            // unchanged.
            char[] keyState = keyChars.clone();
            char[] seedState = seedChars.clone();
            // keyChar is folded into the first key element and shift into the third seed element,
            // so the same strings produce different streams for different keyChar or shift values.
            keyState[0] = (char) (keyChar ^ keyState[0]);
            seedState[2] += (char) shift;
            int length = inputChars.length;
            char[] output = new char[length];
            StringCipher.index = 0;
            // For position i, more = (i + 2) % 4 and less = (i + 3) % 4; at i = 0 these are 2 and
            // 3, at i = 1 they are 3 and 0. The next value is (key * 32718 + seed) % 65535 and the
            // carry is the quotient by 65535. With chars at most 65535 the largest
            // product-plus-seed is 2144239665, below Integer.MAX_VALUE, so the int arithmetic
            // never overflows. Example: key 2 and seed 5 give (65436 + 5) % 65535 = 65441.
            while (StringCipher.index < length) {
                int more = (StringCipher.index + 2) % 4;
                int less = (StringCipher.index + 3) % 4;
                StringCipher.value = (char) ((keyState[StringCipher.index % 4] * 32718 + seedState[more]) % 65535);
                seedState[less] = (char) ((keyState[less] * 32718 + seedState[more]) / 65535);
                // The new value replaces the key slot at less, so each output character depends on
                // every earlier one.
                keyState[less] = StringCipher.value;
                int position = StringCipher.index;
                char encoded = inputChars[StringCipher.index];
                // The XOR is evaluated as long because of seedLong; the char cast keeps the low 16
                // bits.
                output[position] = (char) (keyState[less] ^ encoded ^ seedLong ^ cipherIndex ^ seedChar);
                StringCipher.index++;
            }
            // The result string is created before the lock is released, so the shared index cannot
            // change underneath it.
            result = new String(output);
        }
        return result;
    }

    // Decodes an obfuscated string stored as 32-bit blocks, keeping the first length characters.
    private static String decodeWithKey(int[] data, int length) {
        String result;
        // The block loop keeps index, left and right in BlockCipher's static fields, so the whole
        // decode runs under this lock.
        synchronized (BlockCipher.lock) {
            char[] line = new char[4];
            // Each pass consumes two ints and writes four chars, so data must have even length;
            // with an odd length the read of data[index + 1] runs past the end.
            char[] output = new char[data.length << 1];
            int[] buffer = keyTable.clone();
            BlockCipher.index = 0;
            while (BlockCipher.index < data.length) {
                // Each int is split into high and low 16-bit halves and rejoined below; because
                // char is unsigned, the low half adds without sign extension, so 0x00010002
                // becomes halves 1 and 2 and left 0x00010002.
                line[0] = (char) (data[BlockCipher.index] >> 16);
                line[1] = (char) data[BlockCipher.index];
                line[2] = (char) (data[BlockCipher.index + 1] >> 16);
                line[3] = (char) data[BlockCipher.index + 1];
                BlockCipher.left = (line[0] << 16) + line[1];
                BlockCipher.right = (line[2] << 16) + line[3];
                // expandKey runs on the buffer copy before each block and again after it, so later
                // blocks see the buffer as left by earlier ones.
                BlockCipher.expandKey(buffer);
                // A 16-round Feistel-style loop: left is XORed with the round's buffer entry,
                // right takes round(left) XORed with its old value, and the halves swap.
                for (int roundIndex = 0; roundIndex < 16; roundIndex++) {
                    BlockCipher.right = BlockCipher.round(BlockCipher.left ^= buffer[roundIndex]) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // Undoes the last round's swap, then XORs in buffer[16] and buffer[17], so the
                // buffer needs at least 18 entries by this point.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right = temp ^ buffer[16];
                BlockCipher.left ^= buffer[17];
                int finalLeft = BlockCipher.left;
                int finalRight = BlockCipher.right;
                // The unsigned shift takes the high half without sign bits; each half becomes one
                // output char.
                line[0] = (char) (BlockCipher.left >>> 16);
                line[1] = (char) BlockCipher.left;
                line[2] = (char) (BlockCipher.right >>> 16);
                line[3] = (char) BlockCipher.right;
                BlockCipher.expandKey(buffer);
                output[BlockCipher.index << 1] = line[0];
                output[(BlockCipher.index << 1) + 1] = line[1];
                output[(BlockCipher.index << 1) + 2] = line[2];
                output[(BlockCipher.index << 1) + 3] = line[3];
                BlockCipher.index += 2;
            }
            // Only the first length chars are kept, dropping padding from the last block; length
            // must not exceed twice data.length, or the String constructor throws
            // StringIndexOutOfBoundsException.
            result = new String(output, 0, length);
        }
        return result;
    }

    /**
     * Returns the superclass hashCode for this instance, bypassing any override in AdBridge.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
