// Stand-in for Tapjoy's TJGetCurrencyBalanceListener: the balance after the call, or why it failed.
package com.tapjoy;

public interface TJGetCurrencyBalanceListener {
    void onGetCurrencyBalanceResponse(String currencyName, int balance);

    void onGetCurrencyBalanceResponseFailure(String error);
}
