// Stand-in for Play Billing's Purchase: one bought product with its signed JSON and token.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    private final String productId;
    private final String productType;
    private final String purchaseToken;
    private final String originalJson;
    private final String signature;
    private final int purchaseState;

    /**
     * Fields are set one by one here, unlike Play Billing's Purchase, which reads the product,
     * token and state out of the original JSON.
     */
    Purchase(String productId, String productType, String purchaseToken, String originalJson, String signature, int purchaseState) {
        this.productId = productId;
        this.productType = productType;
        this.purchaseToken = purchaseToken;
        this.originalJson = originalJson;
        this.signature = signature;
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    String getProductType() {
        return productType;
    }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }
}
