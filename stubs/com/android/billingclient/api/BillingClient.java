// Stand-in for Play Billing's BillingClient: a store on this device that answers unpaid. It
// connects at once, describes any product it is asked for, and ends every purchase flow as
// USER_CANCELED, so nothing is ever bought. Only a test can make a purchase go through, by
// calling setNextPurchaseForTest first; that purchase then stays owned (listed by
// queryPurchasesAsync, refused as ITEM_ALREADY_OWNED) until it is consumed. Results arrive on the
// main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    private static final Map<String, String[]> nextTestPurchases = new HashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, whereas Play Billing uses it to bind to the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * For tests only: the next purchase flow for productId ends as OK with a PURCHASED purchase
     * carrying this signed JSON and signature (the app still checks the signature itself).
     */
    public static void setNextPurchaseForTest(String productId, String originalJson, String signature) {
        synchronized (owned) {
            nextTestPurchases.put(productId, new String[] {originalJson, signature});
        }
    }

    /** For tests only: forgets the prepared and owned purchases. */
    public static void resetForTest() {
        synchronized (owned) {
            nextTestPurchases.clear();
            owned.clear();
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Setup always succeeds here and onBillingServiceDisconnected is never called, unlike Play
     * Billing, where the Play Store service can be missing or can drop the connection.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(final QueryPurchasesParams params, final PurchasesResponseListener responseListener) {
        final boolean connected = ready;
        post(new Runnable() {
            @Override
            public void run() {
                List<Purchase> list = new ArrayList<>();
                if (!connected) {
                    responseListener.onQueryPurchasesResponse(disconnected(), list);
                    return;
                }
                synchronized (owned) {
                    for (Purchase p : owned) {
                        if (p.getProductType().equals(params.productType)) list.add(p);
                    }
                }
                responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list);
            }
        });
    }

    public void queryProductDetailsAsync(final QueryProductDetailsParams params, final ProductDetailsResponseListener responseListener) {
        final boolean connected = ready;
        post(new Runnable() {
            @Override
            public void run() {
                List<ProductDetails> list = new ArrayList<>();
                if (!connected) {
                    responseListener.onProductDetailsResponse(disconnected(), list);
                    return;
                }
                for (QueryProductDetailsParams.Product p : params.products) {
                    list.add(new ProductDetails(p.productId, p.productType));
                }
                responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list);
            }
        });
    }

    /**
     * The activity is ignored and no purchase screen appears, unlike Play Billing, which shows its
     * purchase sheet over that activity.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return disconnected();
        ProductDetails details = params.productDetailsParamsList.get(0).productDetails;
        final String productId = details.getProductId();
        final BillingResult result;
        final List<Purchase> purchases = new ArrayList<>();
        synchronized (owned) {
            boolean alreadyOwned = false;
            for (Purchase p : owned) {
                if (p.getProducts().contains(productId)) alreadyOwned = true;
            }
            String[] prepared = alreadyOwned ? null : nextTestPurchases.remove(productId);
            if (alreadyOwned) {
                result = new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
            } else if (prepared != null) {
                Purchase p = new Purchase(productId, details.getProductType(), UUID.randomUUID().toString(), prepared[0], prepared[1], Purchase.PurchaseState.PURCHASED);
                owned.add(p);
                purchases.add(p);
                result = new BillingResult(BillingResponseCode.OK, "");
            } else {
                result = new BillingResult(BillingResponseCode.USER_CANCELED, "The stand-in store takes no payment");
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(result, purchases.isEmpty() ? null : purchases);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener responseListener) {
        final boolean connected = ready;
        post(new Runnable() {
            @Override
            public void run() {
                if (!connected) {
                    responseListener.onConsumeResponse(disconnected(), params.purchaseToken);
                    return;
                }
                Purchase found = null;
                synchronized (owned) {
                    for (Purchase p : owned) {
                        if (p.getPurchaseToken().equals(params.purchaseToken)) found = p;
                    }
                    owned.remove(found);
                }
                BillingResult result = found != null
                        ? new BillingResult(BillingResponseCode.OK, "")
                        : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token");
                responseListener.onConsumeResponse(result, params.purchaseToken);
            }
        });
    }

    private static BillingResult disconnected() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        /**
         * Does nothing here, whereas in Play Billing it enables pending purchases; this stub never
         * produces a pending purchase.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    /**
     * Only five of Play Billing's response codes are defined here, with the same values as the
     * real ones.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /**
     * Only the in-app type is defined here, whereas Play Billing also has SUBS for subscriptions.
     */
    public static final class ProductType {
        public static final String INAPP = "inapp";

        private ProductType() {
        }
    }
}
