/*
 * Loads ad tuning values and a daily gift event list from Firebase Remote Config into static
 * fields, and hands out those daily gifts. Initialize sets up FirebaseApp, checks Google Play
 * services, then configures Remote Config and starts a fetch. When fetch and activate finish,
 * ApplyRemoteConfig copies each value through a range-checking setter and posts message 1 to the
 * main-thread handler, which runs ProcessDayGift. A second message 1 is posted after 5 seconds, so
 * the gift scan is attempted even if the fetch fails. Per-event "received" flags live in giftData,
 * are accessed through ClbUtil cipher helpers and are saved through ClbRms and Applet.SaveFile.
 */
package com.ellator.game.gostopjc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ellator.game.gostopjc.data.M_Compensation;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;
import com.ellator.game.gostopjc.social.NetRwData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

/**
 * All state and methods are static, so every caller in the process shares one set of config values
 * and one gift flag array.
 */
public class fbrconfig {
    // -----------------------------------------------------------------------------------------------
    // 개발자 모드 설정
    // -----------------------------------------------------------------------------------------------
    private static final boolean DEVELOPER_ENABLE = false;	// DEVELOPER 모드
    private static final int FETCH_TIME = 0;	// 데이터 패치 시간

    // -----------------------------------------------------------------------------------------------
    // RemoteConfig keys
    // -----------------------------------------------------------------------------------------------
    private static final String FULL_ADS_RATE_CNT = "FULL_ADS_RATE_CNT";
    /**
     * Each key goes through getKey unchanged, so these strings must match the Remote Config
     * parameter names exactly.
     */
    private static final String REWARD_ADS_TIME_GAP = "REWARD_ADS_TIME_GAP";
    private static final String GOSTOP_BANNER_CNT = "GOSTOP_BANNER_CNT";
    private static final String GIFT_ACCEPT_ADS = "GIFT_ACCEPT_ADS";
    private static final String ADS_TYPE = "ADS_TYPE";
    private static final String GIFT_EVENT = "GIFT_EVENT";

    /**
     * Bound to the main looper, so ProcessDayGift always runs on the UI thread. Both the
     * post-activate message and the delayed fallback message arrive here, and any other what value
     * is ignored.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                ProcessDayGift();
            }
        }
    };

    // -----------------------------------------------------------------------------------------------
    // 풀광고 호출 비율(5 ~ 10값 가능)
    // -----------------------------------------------------------------------------------------------
    private static int full_ads_rate_cnt = 5;
    /**
     * Clamps again on read, although the setter already rejects out-of-range input. The stored
     * value therefore always comes back within 5 to 10.
     */
    public static int getFULL_ADS_RATE_CNT() {
        int rate = full_ads_rate_cnt;
        if(rate < 5) { rate = 5; }
        else if(rate > 10) { rate = 10; }

        return rate;
    }
    /**
     * Out-of-range input is dropped silently rather than clamped. A remote value of 3 leaves the
     * current value, for example the initial 5, in place.
     */
    public static void setFULL_ADS_RATE_CNT(int value) {
        if(value < 5 || value > 10) { return; }
        full_ads_rate_cnt = value;
    }
    // -----------------------------------------------------------------------------------------------
    // 리워드광고 히스토리 시간(2 ~ 10값 가능)
    // -----------------------------------------------------------------------------------------------
    private static int reward_ads_time_gap = 5;
    public static int getREWARD_ADS_TIME_GAP() {
        int rate = reward_ads_time_gap;
        if(rate < 2) { rate = 2; }
        else if(rate > 10) { rate = 10; }

        return rate;
    }
    /**
     * Same reject-not-clamp rule as setFULL_ADS_RATE_CNT. Only 2 to 10 is accepted, and anything
     * else keeps the previous value.
     */
    public static void setREWARD_ADS_TIME_GAP(int value) {
        if(value < 2 || value > 10) { return; }
        reward_ads_time_gap = value;
    }
    // -----------------------------------------------------------------------------------------------
    // 배너광고 떠있는 최대 판수(0~10 값 가능)
    // -----------------------------------------------------------------------------------------------
    private static int gostop_banner_cnt = 5;
    public static int getGOSTOP_BANNER_CNT() {
        int rate = gostop_banner_cnt;
        if(rate < 0) { rate = 0; }
        else if(rate > 10) { rate = 5; }

        return rate;
    }
    /**
     * Accepts 0 to 10 inclusive. Any other value is ignored and the previous count stays.
     */
    public static void setGOSTOP_BANNER_CNT(int value) {
        if(value < 0 || value > 10) { return; }
        gostop_banner_cnt = value;
    }

    // -----------------------------------------------------------------------------------------------
    // gift 광고받기 활성화 여부
    // -----------------------------------------------------------------------------------------------
    private static int gift_accept_ads = 1;
    public static int getGIFT_ACCEPT_ADS() {
        return gift_accept_ads;
    }
    /**
     * No range check is made here, so any int from Remote Config is stored as given.
     */
    public static void setGIFT_ACCEPT_ADS(int value) {
        gift_accept_ads = value;
    }

    // -----------------------------------------------------------------------------------------------
    // 유저가 직접 보기위해 광고 타일 오픈시 노출될 광고종류
    // -----------------------------------------------------------------------------------------------
    private static int ads_type = 3;
    public static int getADS_TYPE() { return ads_type; }
    /**
     * Stored without checks. ApplyRemoteConfig passes the result straight to the ad control after
     * every apply.
     */
    public static void setADS_TYPE(int value) {
        ads_type = value;
    }

    /**
     * Size of giftData. Event index i from event_array is used directly as the giftData index, and
     * ResetDayGift clears only the first DAY_GIFT_EVENT_MAX slots.
     */
    public static final int GIFT_DATA_MAX = 20;
    /**
     * Nonzero means the gift for that event index was already handed out. Values are read and
     * written only through the ClbUtil cipher helpers, but are saved and loaded as raw bytes.
     */
    private static byte[] giftData = new byte[GIFT_DATA_MAX];			// 매일 선물 지급 조건 여부
    public static final int DAY_GIFT_EVENT_MAX = 5;
    private static String gift_event_str = "";									// 매일 선물 이벤트


    /**
     * Null or strings shorter than 10 characters are rejected, so a blank remote value keeps the
     * previously stored event JSON.
     */
    public static void setGIFT_EVENT(String value) {
        if(value == null || value.length() < 10) {return;}

        gift_event_str = value;
    }

    // -----------------------------------------------------------------------------------------------
    // Initialize
    // -----------------------------------------------------------------------------------------------
    public static void Initialize(Activity activity, Context context) {
        // With either argument null, nothing is set up: no fetch runs and no gift scan is ever
        // scheduled.
        if(activity == null || context == null) {return;}
        // Firebase App Initialize
        FirebaseAppInitialize(context);

        // 구글 플레이 서비스 체크
        checkGooglePlayServices(activity, context);

        // RemoteConfig 초기설정
        FirebaseRemoteConfigInitialize();
    }

    // -----------------------------------------------------------------------------------------------
    // Firebase App Initialize
    // -----------------------------------------------------------------------------------------------
    private static void FirebaseAppInitialize(Context context) {
        if(context == null) {return;}

        // Returns early if any FirebaseApp already exists, so repeated Initialize calls do not
        // initialize twice.
        if(!FirebaseApp.getApps(context).isEmpty()) {return;}

        FirebaseOptions options = FirebaseOptions.fromResource(context);
        FirebaseApp.initializeApp(context, options);
    }
    // -----------------------------------------------------------------------------------------------
    // Google Play Service 체크
    // -----------------------------------------------------------------------------------------------
    private static void checkGooglePlayServices(Activity activity, Context context) {
        // The result only drives UI. Initialize goes on to Remote Config setup whether or not
        // services are available.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        // 구글 플레이 서비스 사용 가능 여부를 체크하기 위해 GooleApiAvailability 클래스의 isGooglePlayServicesAvailable() 메서드를 호출합니다.
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);

        // status로 ConnectionResult 객체의 상태값을 반환
        if (status != ConnectionResult.SUCCESS) {
            // 만약 구글 플레이 서비스 이용이 불가능할 경우 다이얼로그로 관련 메시지 출력
            Dialog dialog = googleApiAvailability.getErrorDialog(activity, status, -1);
            // getErrorDialog can return null for statuses it has no dialog for. The notification
            // on the next lines is shown in either case.
            if (dialog != null) {
                dialog.setOnDismissListener(dialog1 -> {
                    Toast.makeText(activity, "dismiss listener", Toast.LENGTH_SHORT).show();
                });

                dialog.show();
            }
            googleApiAvailability.showErrorNotification(context, status);
        }
    }

    // -----------------------------------------------------------------------------------------------
    // Firebase RemoteConfig initialize
    // -----------------------------------------------------------------------------------------------
    private static void FirebaseRemoteConfigInitialize() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        if(remoteConfig == null) {return;}

        // Remote Config serves cached values and skips the network for up to 3600 seconds after a
        // successful fetch.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        // These XML defaults are what the getters return until a fetch is activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_default_config);



        // Fetch Remote Config Data
        remoteConfig.fetch()
                .addOnCompleteListener(task -> {
                    // On a failed fetch nothing is applied, and the fields keep their initial
                    // values. The delayed message still triggers a gift scan using whatever
                    // gift_event_str holds.
                    if(task.isSuccessful()) {
                        // The listener does not check activateTask's result. The message is sent
                        // only after ApplyRemoteConfig, so the scan sees the newly applied
                        // gift_event_str.
                        remoteConfig.activate().addOnCompleteListener(activateTask -> {
                            ApplyRemoteConfig();
                            mHandler.sendEmptyMessage(1);
                        });
                    }
                });


        // Fallback trigger. If the fetch finishes later, its own message 1 may still run the scan,
        // because ProcessDayGift counts only completed scans.
        mHandler.sendEmptyMessageDelayed(1, 5000);

    }

    /**
     * Each long is cast to int before its setter. Values the setters consider out of range are
     * discarded, not clamped.
     */
    private static void ApplyRemoteConfig() {
         setFULL_ADS_RATE_CNT((int) getConfigValueToLong(FULL_ADS_RATE_CNT));
        setREWARD_ADS_TIME_GAP((int) getConfigValueToLong(REWARD_ADS_TIME_GAP));
        setGOSTOP_BANNER_CNT((int) getConfigValueToLong(GOSTOP_BANNER_CNT));
        setGIFT_ACCEPT_ADS((int) getConfigValueToLong(GIFT_ACCEPT_ADS));
        setADS_TYPE((int) getConfigValueToLong(ADS_TYPE));
        setGIFT_EVENT(getConfigValueToString(GIFT_EVENT));
        // Runs after all setters, so the ad control receives the ads_type that was just applied.
        Applet.netManager.adControl.ChangeConfigAds(getADS_TYPE());
    }

    // -----------------------------------------------------------------------------------------------
    // Get RemoteConfig Value
    // -----------------------------------------------------------------------------------------------
    private static String getConfigValueToString(String key) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getString(getKey(key));
    }

    private static long getConfigValueToLong(String key) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getLong(getKey(key));
    }

    private static boolean getConfigValueToBoolean(String key) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        return remoteConfig.getBoolean(getKey(key));
    }

    private static JsonElement getConfigJson(String key) {
        String _str = getConfigValueToString(key);
        return JsonParser.parseString(_str);
    }

    /**
     * Reads one flag by index through ClbUtil with Applet.cipherKey. It must stay paired with
     * SetGiftData's encoding.
     */
    public static byte GetGiftData(int index) {
        return ClbUtil.GetUnpackCipherByArrayIndex(Applet.cipherKey, giftData, index);
    }

    public static void SetGiftData(int index, byte value) {
        ClbUtil.SetPackCipherByArrayIndex(Applet.cipherKey, giftData, index, value);
    }

    /**
     * Read-modify-write with a byte cast, so a stored 127 plus 1 wraps to -128.
     */
    public static void AddGiftData(int index, byte value) {
        SetGiftData(index, (byte)(GetGiftData(index) + value));
    }

    /**
     * Zeroes every slot of giftData through the cipher helper, not only the day-gift slots.
     */
    public static void InitializeGift() {
        ClbUtil.PackCipherArrayMemset(Applet.cipherKey, giftData, 0, (byte)0, giftData.length);
    }

    /**
     * Writes the raw array through ClbRms and always reports 1.
     */
    public static int SaveDataGift() {
        ClbRms.writeByteArray(giftData, 0, giftData.length);
        return 1;
    }

    public static int LoadDataGift() {
        ClbRms.readByteArray(giftData, 0, giftData.length);
        return 1;
    }

    /**
     * Clears only the first DAY_GIFT_EVENT_MAX flags, leaving higher slots untouched, then saves
     * immediately.
     */
    public static void ResetDayGift() {
        ClbUtil.PackCipherArrayMemset(Applet.cipherKey, giftData, 0, (byte)0, DAY_GIFT_EVENT_MAX);
        Applet.SaveFile(20, 0, 0);
    }

    /**
     * An index outside the current event list counts as already received, so ReceiveDayGift and
     * similar callers refuse it.
     */
    public static boolean CheckReceivedDayGift(int index) {
        if(index < 0 || index >= GetDayGiftEventCnt()) {return true;}

        return (GetGiftData(index) != 0);
    }

    /**
     * Returns true only on the first claim for an index. The flag is set and saved before
     * returning, so a repeat call returns false.
     */
    public static boolean ReceiveDayGift(int index) {
        if (CheckReceivedDayGift(index)) {
            return false;
        } else {
            AddGiftData(index, (byte)1);			// 지급 처리
            Applet.SaveFile(20, 0, 0);
            return true;
        }
    }

    // Day gift 카운트얻기
    public static int GetDayGiftEventCnt() {
        // Parses gift_event_str again on every call, so the count follows the latest applied
        // config. Gson's getAsJsonObject throws if the JSON root is not an object.
        if(gift_event_str == null || gift_event_str.length() < 10) {return 0;}

        JsonElement mainObj = JsonParser.parseString(gift_event_str);
        JsonObject jsonObject = mainObj.getAsJsonObject();
        if(jsonObject == null) {return 0;}

        JsonArray array = jsonObject.getAsJsonArray("event_array");
        if(array == null) {return 0;}

        return array.size();
    }

    private static int dayGifProcessCnt = 0;
    private static boolean ProcessDayGift() {
        // The gift scan runs at most once per process. The counter is bumped only after the loop
        // finishes, so an early return lets the scan run again once the fetched values are applied.
        if(dayGifProcessCnt > 0) {	// 1회만 처리
            return false;
        }

        boolean bret = false;
        if(gift_event_str == null || gift_event_str.length() < 10) {return false;}

        JsonElement mainObj = JsonParser.parseString(gift_event_str);
        JsonObject jsonObject = mainObj.getAsJsonObject();
        if(jsonObject == null) {return false;}
        // order_time
        int _hour = NetRwData.GetCurDate(Calendar.HOUR_OF_DAY);
        int _minute = NetRwData.GetCurDate(Calendar.MINUTE);
        int _week = NetRwData.GetCurDate(Calendar.DAY_OF_WEEK);
        if(_hour < 0 || _hour > 24) {return false;}
        if(_minute < 0 || _minute > 60) {return false;}
        if(_week < 0 || _week > 7) {return false;}

        // Used with _week by ProcessDayGiftElement for each event.
        int curTime = _hour*100+_minute;
        JsonArray array = jsonObject.getAsJsonArray("event_array");
        if(array == null) {return false;}

        for(int i = 0; i< array.size(); i++) {
            if(Applet.cipherKey == null || giftData == null) {continue;}

            // Events already flagged in giftData are skipped, so a gift accepted earlier is not
            // offered again.
            if(GetGiftData(i) != 0) {continue;}

            JsonElement it = array.get(i);
            if(it == null) {continue;}
            // 조건파라메터 얻기
            int startHhmm = it.getAsJsonObject().get("start_hour").getAsInt();
            int endHhmm = it.getAsJsonObject().get("end_hour").getAsInt();
            int dayMask = it.getAsJsonObject().get("weekend").getAsInt();
            // 선물 파라메터 얻기
            int gift_type = it.getAsJsonObject().get("gift_type").getAsInt();
            int gift_param = it.getAsJsonObject().get("gift_param").getAsInt();
            long gift_value = it.getAsJsonObject().get("gift_value").getAsLong();

            // 지급 조건 확인
            if(ProcessDayGiftElement(startHhmm, endHhmm, dayMask, gift_type, gift_param, gift_value, curTime, _week)) {
                // 메시지박스 처리
                Applet.messageBox.gift.AddGiftServer(Applet.messageBox.gift.GetListServerCnt(),
                        gift_type, gift_param, (int)gift_value, 1, i, 0, "");
            }
        }

        dayGifProcessCnt++;
        bret = true;
        return bret;
    }

    private static boolean ProcessDayGiftElement(int startHhmm, int endHhmm, int dayMask, int gift_type,
                                          int gift_param, long gift_value, int curTime, int _week) {
        // curTime packs the clock as hour*100+minute, so 14:05 becomes 1405. The startHhmm and
        // endHhmm values are compared in that same HHMM form, with both ends inclusive. A window
        // of 900 to 1800 covers 09:00 through 18:00.
        if(curTime < startHhmm || curTime > endHhmm) {return false;}

        // Bit n of dayMask enables Calendar day n, where 1 is Sunday and 7 is Saturday. A mask of
        // 130 (2 + 128) allows only Sunday and Saturday.
        if((dayMask & (1 << _week)) == 0) {return false;}

        // Even inside the time window and on an allowed day, the gift must also pass
        // M_Compensation.CheckAvailable.
        if(!M_Compensation.CheckAvailable(gift_type, gift_param, (int)gift_value)) {return false;}
        return true;
    }

    /**
     * Accept path for a queued day gift. It rechecks availability and the index range, refuses an
     * event whose flag is already set, then sets the flag and saves. A second accept for the same
     * event therefore returns false.
     */
    public static boolean CheckDayGiftAccept(int gift_type, int gift_param, int gift_value, int event_idx) {
        if(!M_Compensation.CheckAvailable(gift_type, gift_param, gift_value)) {
            return false;
        }
        if(event_idx < 0 || event_idx >= GetDayGiftEventCnt()) {
            return false;
        } else {
            if(GetGiftData(event_idx) != 0) {
                return false;
            } else {
                AddGiftData(event_idx, (byte)1);
                Applet.SaveFile(20, 0, 0);
            }
        }
        return true;
    }


    /**
     * Returns the key unchanged. All Remote Config lookups pass through here.
     */
    private static String getKey(String key) {
        return key;
    }
}
