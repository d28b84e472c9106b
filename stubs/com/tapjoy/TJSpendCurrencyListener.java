// Stand-in for Tapjoy's TJSpendCurrencyListener: the balance after the call, or why it failed.
package com.tapjoy;

public interface TJSpendCurrencyListener {
    void onSpendCurrencyResponse(String currencyName, int balance);

    void onSpendCurrencyResponseFailure(String error);
}
