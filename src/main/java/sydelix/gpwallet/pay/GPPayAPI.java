/*
 * Declares the in-app payment operations a caller uses. payInit sets up the billing connection and
 * the listener that receives purchase results. The launch, consume and product lookup calls come
 * after it, and destroy ends the connection.
 */
package sydelix.gpwallet.pay;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface GPPayAPI {
    public void payInit(Context context, PurchasesUpdatedListener listener);

    public void launchBillingFlow(Activity act, String sku);

    public void consumePurchase(Purchase purchase, ConsumeResponseListener listener);

    public void querySkuDetails(List<String> skus, DataListener<List<SkuDetails>> dataListener);

    public void destroy();
}
