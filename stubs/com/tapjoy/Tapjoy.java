// Stand-in for Tapjoy's static Tapjoy API. connect succeeds on the main looper for a non-empty SDK
// key. The user's virtual-currency balance is kept in the app's shared preferences
// ("tapjoy_standin"); it starts at 0, awardCurrency adds to it and spendCurrency takes from it
// (failing when the balance is too low). The offerwall has no offers, so nothing else changes it.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    private static final String CURRENCY = "Points";
    private static final String KEY_BALANCE = "balance";

    private static boolean connected;
    private static SharedPreferences prefs;
    private static boolean debugEnabled;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    private Tapjoy() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Contacts no server, unlike Tapjoy; it only checks that the SDK key is non-empty.
     */
    public static void connect(final Context context, final String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sdkKey == null || sdkKey.length() == 0) {
                    if (listener != null) listener.onConnectFailure();
                    return;
                }
                prefs = context.getApplicationContext().getSharedPreferences("tapjoy_standin", Context.MODE_PRIVATE);
                connected = true;
                if (listener != null) listener.onConnectSuccess();
            }
        });
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * Turns on no logging, unlike Tapjoy.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    /**
     * The balance lives only in local shared preferences, not on Tapjoy's servers, so clearing the
     * app's data resets it to 0.
     */
    private static int balance() {
        return prefs.getInt(KEY_BALANCE, 0);
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected");
                else listener.onGetCurrencyBalanceResponse(CURRENCY, balance());
            }
        });
    }

    public static void spendCurrency(final int amount, final TJSpendCurrencyListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onSpendCurrencyResponseFailure("Tapjoy is not connected");
                } else if (amount <= 0 || amount > balance()) {
                    listener.onSpendCurrencyResponseFailure("Balance too low to spend " + amount);
                } else {
                    int left = balance() - amount;
                    prefs.edit().putInt(KEY_BALANCE, left).apply();
                    listener.onSpendCurrencyResponse(CURRENCY, left);
                }
            }
        });
    }

    public static void awardCurrency(final int amount, final TJAwardCurrencyListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    listener.onAwardCurrencyResponseFailure("Tapjoy is not connected");
                } else if (amount <= 0) {
                    listener.onAwardCurrencyResponseFailure("Invalid amount " + amount);
                } else {
                    int total = balance() + amount;
                    prefs.edit().putInt(KEY_BALANCE, total).apply();
                    listener.onAwardCurrencyResponse(CURRENCY, total);
                }
            }
        });
    }

    /**
     * Empty here, unlike Tapjoy, which tracks sessions from these calls.
     */
    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
