/*
 * Wraps the Play Billing client for in-app products behind GPPayAPI. payInit stores the context
 * and purchase listener, then opens the connection. Every later request is wrapped in a Runnable
 * and passed to executeServiceRequest, which runs it at once when connected or defers it until
 * startServiceConnection reports a successful setup. All requests share mBillingClient and
 * mIsServiceConnected. destroy may clear the client, and the next request rebuilds it from what
 * payInit stored, so payInit must be called first.
 */
package sydelix.gpwallet.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class GPPayAPIImpl implements GPPayAPI {
    private final String TAG = "cocos2d-x-android";
    /**
     * True only between a successful setup callback and a disconnect. destroy leaves it unchanged,
     * so executeServiceRequest tests for a null client before trusting it.
     */
    private boolean mIsServiceConnected;
    private BillingClient mBillingClient;
    private Context mContext;
    /**
     * Receives purchase results from the client, and also the setup failures and queryPurchase
     * results that this class forwards.
     */
    private PurchasesUpdatedListener listener;

    @Override
    public void payInit(Context context, PurchasesUpdatedListener listener) {
        mContext = context;
        this.listener = listener;
        // The success Runnable here only logs. Requests issued before setup finishes see
        // mIsServiceConnected false and start their own connection.
        mBillingClient = BillingClient.newBuilder(context).setListener(listener).build();
        startServiceConnection(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "googlepay init suc");
            }
        });
    }

    /**
     * Rebuilds the client after destroy cleared it, reusing the context and listener from payInit.
     */
    private void buildBillingClient(Runnable runnable) {
        mBillingClient = BillingClient.newBuilder(mContext).setListener(listener).build();
        startServiceConnection(runnable);
    }

    public void queryPurchase() {
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                // Synchronous lookup of owned INAPP purchases. An OK result is replayed through
                // the purchase listener as if just updated, so owned purchases reach the same
                // handler as new ones; other codes are dropped.
                Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (purchasesResult.getResponseCode() == BillingClient.BillingResponse.OK) {
                    if (listener != null)
                        listener.onPurchasesUpdated(BillingClient.BillingResponse.OK, purchasesResult.getPurchasesList());
                }
            }
        };
        executeServiceRequest(queryRequest);
    }

    private void startServiceConnection(final Runnable run) {
        BillingClientStateListener stateClientListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                switch (billingResponseCode) {
                    case BillingClient.BillingResponse.OK:
                        // Marks the service connected before running the deferred request, so
                        // calls made afterwards run directly instead of reconnecting.
                        mIsServiceConnected = true;
                        if (run != null)
                            run.run();
                        break;
                    default:
                        // A failed setup drops the deferred request and reports the code to the
                        // purchase listener with a null list, so that listener has to accept null.
                        Log.d(TAG, "connect fail code:" + billingResponseCode);
                        if (listener != null)
                            listener.onPurchasesUpdated(billingResponseCode, null);
                        break;
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only clears the flag; the next executeServiceRequest call reconnects the same
                // client.
                mIsServiceConnected = false;
            }
        };
        mBillingClient.startConnection(stateClientListener);
    }

    // Runs the request now if connected, otherwise (re)connects first and runs it on success.
    private void executeServiceRequest(Runnable runnable) {
        // Null is checked first because destroy clears the client without resetting
        // mIsServiceConnected, so the flag can still be true after destroy.
        if (mBillingClient == null) {
            buildBillingClient(runnable);
        } else if (mIsServiceConnected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    @Override
    public void launchBillingFlow(final Activity act, final String sku) {
        Runnable flowRequest = new Runnable() {
            @Override
            public void run() {
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                // The outcome of the flow arrives through the PurchasesUpdatedListener given to
                // payInit, not here.
                mBillingClient.launchBillingFlow(act, flowParams);
            }
        };
        executeServiceRequest(flowRequest);
    }

    @Override
    public void consumePurchase(final Purchase purchase, final ConsumeResponseListener listener) {
        Runnable consumeRequest = new Runnable() {
            @Override
            public void run() {
                // Here listener is the parameter, which shadows the field, so the consume result
                // goes to the caller and not to the purchase listener.
                mBillingClient.consumeAsync(purchase.getPurchaseToken(), listener);
            }
        };
        executeServiceRequest(consumeRequest);
    }

    @Override
    public void querySkuDetails(List<String> skus, final DataListener<List<SkuDetails>> dataListener) {
        final SkuDetailsResponseListener skuDetailsResponseListener = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                // Non-OK codes are dropped and dataListener is not called, so callers get no
                // failure signal.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    if (dataListener != null) {
                        dataListener.onComplete(skuDetailsList);
                    }
                }
            }
        };

        // Built before the Runnable, so the deferred request only captures the finished params.
        final SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(BillingClient.SkuType.INAPP)
                .build();

        Runnable querySkuDetailsRequest = new Runnable() {
            @Override
            public void run() {
                mBillingClient.querySkuDetailsAsync(params, skuDetailsResponseListener);
            }
        };
        executeServiceRequest(querySkuDetailsRequest);
    }

    public void queryHistoryPurchase(final DataListener<List<Purchase>> dataListener) {
        final PurchaseHistoryResponseListener listener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                // The local listener shadows the field, hence the qualified name. Results are
                // passed on only when the code is OK and payInit's listener is set; otherwise
                // dataListener is not called.
                if (responseCode == BillingClient.BillingResponse.OK && GPPayAPIImpl.this.listener != null) {
                    if (dataListener != null) {
                        dataListener.onComplete(purchasesList);
                    }
                }
            }
        };
        Runnable queryHistoryRequest = new Runnable() {
            @Override
            public void run() {
                mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, listener);
            }
        };
        executeServiceRequest(queryHistoryRequest);
    }

    @Override
    public void destroy() {
        // A client that is not ready is neither ended nor cleared, so later requests keep using
        // it. After it is cleared, executeServiceRequest builds a new one.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }
}
