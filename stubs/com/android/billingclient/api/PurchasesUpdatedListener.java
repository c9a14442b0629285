// Stand-in for the Google Play Billing Library 1.x (a billing service, not rebuilt here): the answer to a purchase.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
