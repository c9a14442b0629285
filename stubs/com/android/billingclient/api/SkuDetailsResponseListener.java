// Stand-in for the Google Play Billing Library 1.x (a billing service, not rebuilt here): the answer to a products query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
