// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library, not served here).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connects at once and answers on the main thread, like Play. The store knows no products and the user owns no
 * purchases, so the app stays unpaid, unless a test adds them with the test hook below
 * ({@link #addTestProduct}, {@link #addTestPurchase}, {@link #clearTestData}; not part of the real library).
 */
public class BillingClient {
    private static final List<ProductDetails> testProducts = new ArrayList<>();
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Ignores the context, which the library requires to be non-null.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    // ---- Test hook (tests only; the app never calls these) ----

    /** Lets the store know a product, given as Play's product JSON (see {@link ProductDetails}). */
    public static synchronized void addTestProduct(String productDetailsJson) throws JSONException {
        testProducts.add(new ProductDetails(productDetailsJson));
    }

    /** Makes the user own {@code purchase}, of {@code productType} ({@link ProductType#SUBS} or INAPP). */
    public static synchronized void addTestPurchase(String productType, Purchase purchase) {
        purchasesOf(productType).add(purchase);
    }

    /** Forgets every test product and purchase. */
    public static synchronized void clearTestData() {
        testProducts.clear();
        testPurchases.clear();
    }

    private static List<Purchase> purchasesOf(String productType) {
        List<Purchase> purchases = testPurchases.get(productType);
        if (purchases == null) {
            purchases = new ArrayList<>();
            testPurchases.put(productType, purchases);
        }
        return purchases;
    }

    // ---- Library API ----

    public void startConnection(BillingClientStateListener listener) {
        // Never reports onBillingServiceDisconnected, which the library calls when its connection
        // to the Play service drops.
        ready = true;
        BillingResult ok = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onBillingSetupFinished(ok));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        BillingResult connection = connectionResult();
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                for (ProductDetails details : testProducts) {
                    if (details.getProductId().equals(product.productId)
                            && details.getProductType().equals(product.productType)) {
                        found.add(details);
                    }
                }
            }
        }
        mainHandler.post(() -> listener.onProductDetailsResponse(connection,
                connection.getResponseCode() == BillingResponseCode.OK ? found : Collections.emptyList()));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult connection = connectionResult();
        List<Purchase> found;
        synchronized (BillingClient.class) {
            found = connection.getResponseCode() == BillingResponseCode.OK
                    ? new ArrayList<>(purchasesOf(params.productType)) : new ArrayList<>();
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(connection, found));
    }

    /**
     * Ends the flow for the first product: bought (OK, with the purchase) when a test added a purchase of it,
     * ITEM_UNAVAILABLE when the store does not know it, otherwise USER_CANCELED (the user left the sheet).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult launch = connectionResult();
        BillingResult outcome = launch;
        List<Purchase> bought = null;
        if (launch.getResponseCode() == BillingResponseCode.OK) {
            ProductDetails details = params.productDetailsParamsList.isEmpty()
                    ? null : params.productDetailsParamsList.get(0).productDetails;
            synchronized (BillingClient.class) {
                if (details == null || !testProducts.contains(details)) {
                    launch = outcome = result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available.");
                } else {
                    for (Purchase purchase : purchasesOf(details.getProductType())) {
                        if (purchase.getProducts().contains(details.getProductId())) {
                            bought = Collections.singletonList(purchase);
                        }
                    }
                    outcome = bought != null ? launch : result(BillingResponseCode.USER_CANCELED, "User canceled.");
                }
            }
        }
        BillingResult finalOutcome = outcome;
        List<Purchase> finalBought = bought;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(finalOutcome, finalBought));
        return launch;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult outcome = connectionResult();
        if (outcome.getResponseCode() == BillingResponseCode.OK) {
            outcome = result(BillingResponseCode.ITEM_NOT_OWNED, "Purchase not found.");
            synchronized (BillingClient.class) {
                for (List<Purchase> purchases : testPurchases.values()) {
                    for (int i = 0; i < purchases.size(); i++) {
                        Purchase purchase = purchases.get(i);
                        if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                            try {
                                String json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true).toString();
                                purchases.set(i, new Purchase(json, purchase.getSignature()));
                            } catch (JSONException e) {
                                throw new IllegalStateException(e);
                            }
                            outcome = result(BillingResponseCode.OK, "");
                        }
                    }
                }
            }
        }
        BillingResult finalOutcome = outcome;
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(finalOutcome));
    }

    private BillingResult connectionResult() {
        return ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Client is not ready.");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing; the library's build throws IllegalArgumentException unless this was
         * called.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without a listener too, unlike the library, which throws IllegalArgumentException
         * when none was set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Only five of the library's codes; ERROR (6), ITEM_ALREADY_OWNED (7), BILLING_UNAVAILABLE (3)
     * and others are absent.
     */
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }
}
