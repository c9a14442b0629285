// Stand-in for the Google Play Billing Library 1.x (a billing service, not rebuilt here): the connection's
// callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int billingResponseCode);

    void onBillingServiceDisconnected();
}
