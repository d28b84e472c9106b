// Stand-in for Tapjoy's TJAwardCurrencyListener: the balance after the call, or why it failed.
package com.tapjoy;

public interface TJAwardCurrencyListener {
    void onAwardCurrencyResponse(String currencyName, int balance);

    void onAwardCurrencyResponseFailure(String error);
}
