// Stand-in for the Google Play Billing Library 1.x (a billing service, not rebuilt here): the answer to a consume.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String purchaseToken);
}
