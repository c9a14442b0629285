// Stand-in for the Google Play Billing Library 1.x (a billing service, not rebuilt here): the answer to a history query.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
