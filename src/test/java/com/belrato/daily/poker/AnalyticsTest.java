/*
 * Checks that an event sent through cocAddEvent is logged under each analytics tag, with the JSON
 * after the bar flattened into a key=value map. For the AppEventsLogger tag, some event names are
 * logged under other names with extra fields. Each step clears the log first, so logged() sees
 * only that event's messages.
 */
package com.belrato.daily.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsTest extends AppTestBase {

    /**
     * Clearing before the call keeps earlier events out of the checks. idle() runs what the call
     * posted to the main looper, so the log is complete when it is read.
     */
    private static void addEvent(String eventStr) {
        ShadowLog.clear();
        MyAppActivity.cocAddEvent(eventStr);
        idle();
    }

    @Test
    public void eachEventIsCountedByFirebaseAppsFlyerAndFacebook() {
        addEvent("Login");
        assertTrue(logged("FirebaseAnalytics").contains("Login {}"));
        assertTrue(logged("AppsFlyer").contains("Login {}"));
        assertEquals("Login {}", logged("AppEventsLogger").get(0));
        addEvent("Registration|{\"ut\":\"guest\"}");
        assertTrue(logged("FirebaseAnalytics").contains("Registration {ut=guest}"));
        assertTrue(logged("AppsFlyer").contains("Registration {ut=guest}"));
        assertEquals("fb_mobile_complete_registration {fb_registration_method=guest}", logged("AppEventsLogger").get(0));
    }

    @Test
    public void namedEventsMapToFacebooksEvents() {
        addEvent("Round|{\"round\":\"12\"}");
        assertEquals("fb_mobile_level_achieved {fb_level=12}", logged("AppEventsLogger").get(0));
        addEvent("Shop|{\"step\":0,\"isChip\":true,\"item_price\":9.5}");
        assertEquals("fb_mobile_initiated_checkout 9.5 {fb_content={\"item_price\":9.5}, fb_content_type=chip, fb_currency=INR}",
                logged("AppEventsLogger").get(0));
        // Step 2 with isChip false is expected to log a purchase with content type diamond. The
        // integer price 20 shows as 20.0 in the value but stays 20 inside fb_content.
        addEvent("Shop|{\"step\":2,\"isChip\":false,\"item_price\":20}");
        assertEquals("fb_mobile_purchase 20.0 {fb_content={\"item_price\":20}, fb_content_type=diamond, fb_currency=INR}",
                logged("AppEventsLogger").get(0));
        addEvent("Obj|{\"eventName\":\"table_join\",\"seat\":3}");
        assertEquals("table_join {seat=3}", logged("AppEventsLogger").get(0));
    }
}
