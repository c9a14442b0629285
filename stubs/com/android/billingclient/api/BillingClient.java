// Stand-in for the Google Play Billing Library 1.x (a billing service, not rebuilt here): the
// client and its store. The store answers unpaid: the connection succeeds, it knows no products and
// owns no purchases, and a billing flow ends in USER_CANCELED. Only a test's own call (addProduct,
// addPurchase, setSetupResponse) changes that; then a flow for a known product ends OK with a new
// purchase, consume answers OK for an owned token, and the queries list what is owned and bought.
// Every answer but queryPurchases comes on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static final Map<String, SkuDetails> products = new LinkedHashMap<>();
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static final List<Purchase> history = new ArrayList<>();
    private static int setupResponse = BillingResponse.OK;

    /** For tests only: the store sells this product. */
    public static void addProduct(SkuDetails product) {
        products.put(product.getSku(), product);
    }

    /** For tests only: the account owns this purchase. */
    public static void addPurchase(Purchase purchase) {
        owned.put(purchase.getPurchaseToken(), purchase);
        history.add(purchase);
    }

    /** For tests only: the answer that the next connections get. */
    public static void setSetupResponse(int responseCode) {
        setupResponse = responseCode;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        final int response = setupResponse;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = response == BillingResponse.OK;
                stateListener.onBillingSetupFinished(response);
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The sku type is ignored here, so every owned purchase is listed, while the library lists
     * only purchases of the asked type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(owned.values()));
    }

    /**
     * Neither this nor the other calls checks isReady, while the library answers a client that is
     * not connected with an error code. The activity is ignored here and no purchase screen is
     * shown.
     */
    public int launchBillingFlow(Activity activity, final BillingFlowParams params) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SkuDetails product = products.get(params.getSku());
                if (product == null) {
                    listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                    return;
                }
                try {
                    Purchase purchase = buy(product);
                    listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
                } catch (JSONException e) {
                    listener.onPurchasesUpdated(BillingResponse.ERROR, null);
                }
            }
        });
        return BillingResponse.OK;
    }

    private Purchase buy(SkuDetails product) throws JSONException {
        int number = history.size() + 1;
        JSONObject json = new JSONObject();
        json.put("orderId", "GPA.0000-" + number);
        json.put("packageName", context.getPackageName());
        json.put("productId", product.getSku());
        json.put("purchaseTime", System.currentTimeMillis());
        json.put("purchaseState", 0);
        json.put("purchaseToken", "token-" + number);
        Purchase purchase = new Purchase(json.toString(), "");
        addPurchase(purchase);
        return purchase;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean wasOwned = owned.remove(purchaseToken) != null;
                consumeListener.onConsumeResponse(wasOwned ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
            }
        });
    }

    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SkuDetails> details = new ArrayList<>();
                for (String sku : params.getSkusList()) {
                    if (products.containsKey(sku)) {
                        details.add(products.get(sku));
                    }
                }
                detailsListener.onSkuDetailsResponse(BillingResponse.OK, details);
            }
        });
    }

    /**
     * Every purchase ever added is returned, consumed ones and repeats of a product included,
     * while the library returns only the latest purchase of each product.
     */
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                historyListener.onPurchaseHistoryResponse(BillingResponse.OK, new ArrayList<>(history));
            }
        });
    }
}
