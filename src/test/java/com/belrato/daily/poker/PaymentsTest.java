/*
 * Drives the activity's script entry points against the billing stub and checks the JSON that the
 * app answers to the script. Each test fills the stub's static store with sell and
 * BillingClient.addPurchase and sends INIT through scriptLoaded. It then acts and reads the
 * SDKManager_pay_result answers through payResults. The eGpPayType values seen are 1 for a
 * delivered purchase, 4 for a history entry, 2 for a cancel and 3 for a failed connection; the
 * last two carry the billing response as code.
 */
package com.belrato.daily.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class PaymentsTest extends AppTestBase {

    /**
     * The price is in micros, so 2000000 comes back as Amt 2.0 and 990000 as 0.99.
     */
    private static void sell(String sku, long micros, String currency) throws Exception {
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"" + sku + "\",\"price_amount_micros\":" + micros
                + ",\"price_currency_code\":\"" + currency + "\"}"));
    }

    /** The JSON of each SDKManager_pay_result answer. */
    private static List<JSONObject> payResults() throws Exception {
        List<JSONObject> results = new ArrayList<>();
        for (String answer : answers()) {
            if (answer.startsWith("SDKManager_pay_result('")) {
                // Cuts the 23-character prefix and the last three characters, leaving the JSON
                // between the quotes; other answers, such as Paytm's, are skipped.
                results.add(new JSONObject(answer.substring(23, answer.length() - 3)));
            }
        }
        return results;
    }

    private void scriptLoaded() {
        MyAppActivity.cocOpenAppp("INIT", "");
        idle();
    }

    @Test
    public void productsRedeliverOwnedAndPastPurchases() throws Exception {
        sell("gems_owned", 2000000, "EUR");
        BillingClient.addPurchase(new Purchase("{\"productId\":\"gems_owned\",\"purchaseToken\":\"owned-1\"}", ""));
        scriptLoaded();
        // The owned, unconsumed purchase comes first as type 1, priced from its product. One type
        // 4 entry follows for each history purchase, with owned-1 among them.
        MyAppActivity.cocOpenAppp("ShopPid", "[\"gems_owned\"]");
        List<JSONObject> results = payResults();
        JSONObject owned = results.get(0);
        assertEquals(1, owned.getInt("eGpPayType"));
        assertEquals("owned-1", owned.getString("purchaseToken"));
        assertEquals("EUR", owned.getString("Currency"));
        assertEquals(2.0, owned.getDouble("Amt"), 1e-6);
        boolean inHistory = false;
        for (JSONObject result : results.subList(1, results.size())) {
            assertEquals(4, result.getInt("eGpPayType"));
            inHistory |= result.getString("purchaseToken").equals("owned-1");
        }
        assertTrue(inHistory);
        // Nothing is redelivered now and only history comes back. The stub drops owned-1 from what
        // is owned only when it is consumed.
        MyAppActivity.cocOpenAppp("ShopPid", "[\"gems_owned\"]");
        for (JSONObject result : payResults()) {
            assertEquals(4, result.getInt("eGpPayType"));
        }
    }

    @Test
    public void purchaseAfterTheClientWasEndedReconnectsAndIsConsumed() throws Exception {
        sell("chips_99", 990000, "USD");
        scriptLoaded();
        MyAppActivity.cocOpenAppp("ShopPid", "[\"chips_99\"]");
        // Discards the shop's answers so that the count below sees only the purchase.
        answers();
        MyAppActivity.gpPay.destroy();
        MyAppActivity.cocGoogleBilling("chips_99", "payload");
        List<JSONObject> results = payResults();
        assertEquals(1, results.size());
        JSONObject bought = results.get(0);
        assertEquals(1, bought.getInt("eGpPayType"));
        assertEquals("chips_99", bought.getString("productId"));
        assertEquals("USD", bought.getString("Currency"));
        assertEquals(0.99, bought.getDouble("Amt"), 1e-6);
        // Only history comes back again, so the new purchase was consumed after delivery.
        MyAppActivity.cocOpenAppp("ShopPid", "[\"chips_99\"]");
        for (JSONObject result : payResults()) {
            assertEquals(4, result.getInt("eGpPayType"));
        }
    }

    @Test
    public void cancelledPurchaseAnswersCancel() throws Exception {
        scriptLoaded();
        MyAppActivity.cocGoogleBilling("not_sold", "payload");
        // not_sold is not in the store, so the flow ends USER_CANCELED (1), which is answered as
        // type 2 with that code.
        assertEquals("{\"eGpPayType\":2,\"code\":1}", payResults().get(0).toString());
    }

    @Test
    public void failedSetupAnswersItsCode() throws Exception {
        scriptLoaded();
        MyAppActivity.gpPay.destroy();
        // startConnection reads this static value, so the next connection fails with 3. The
        // finally puts OK back so that later tests still connect.
        BillingClient.setSetupResponse(3);
        try {
            sell("gold_1", 1000000, "USD");
            MyAppActivity.cocGoogleBilling("gold_1", "payload");
            List<JSONObject> results = payResults();
            assertEquals(1, results.size());
            assertEquals("{\"eGpPayType\":3,\"code\":3}", results.get(0).toString());
        } finally {
            BillingClient.setSetupResponse(BillingClient.BillingResponse.OK);
        }
    }

    @Test
    public void noPayResultBeforeTheScriptLoaded() throws Exception {
        // Without INIT no pay result is answered, not even the cancel.
        MyAppActivity.cocGoogleBilling("not_sold", "payload");
        assertTrue(payResults().isEmpty());
    }

    @Test
    public void paytmPaymentAnswersTheTransactionsResponse() throws Exception {
        MyAppActivity.cocPaytmPay("MID1", "ORDER7", "HASH", "U9", "49.00");
        // No INIT is sent, yet the Paytm answer comes; its prefix is 25 characters.
        String answer = answers().get(0);
        assertTrue(answer, answer.startsWith("SDKManager_paytm_result('"));
        JSONObject response = new JSONObject(answer.substring(25, answer.length() - 3));
        assertEquals("ORDER7", response.getString("ORDERID"));
        assertEquals("MID1", response.getString("MID"));
        assertEquals("49.00", response.getString("TXNAMOUNT"));
        assertEquals("TXN_FAILURE", response.getString("STATUS"));
    }
}
