/*
 * Checks MyAppActivity's device calls: start-up flags and services, push tokens that arrive by
 * broadcast, vibration, clipboard, device info, network type, the timer started by INIT, opening
 * other screens, and the reports on pause, resume and destruction. Every call is followed by
 * idle() or answers(). answers() runs the main looper and returns the scripts passed to
 * evalString, clearing them for the next step. Payloads inside the quoted script arguments are
 * escaped, sent as char codes, or sent as JSON.
 */
package com.belrato.daily.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.WindowManager;

import com.zenviro.facebook.nativead.NativeAdHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceTest extends AppTestBase {

    @Test
    public void startKeepsTheScreenOnAndStartsTheServices() {
        // A new controller is built here because startApp has already cleared the start-up log.
        // The messages checked come from this second activity.
        controller = org.robolectric.Robolectric.buildActivity(MyAppActivity.class).setup();
        idle();
        assertTrue((controller.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(ShadowLog.getLogsForTag("cocos2d-x-android").toString().contains("googlepay init suc"));
        assertTrue(logs("AppsFlyer").get(0).startsWith("tracking com.belrato.daily.poker"));
    }

    @Test
    public void pushTokenIsAnsweredWithQuotesEscaped() {
        activity.sendBroadcast(new Intent("com.gm.send_token").putExtra("send_token", "a'b\\c"));
        // The token a'b\c must come back with its quote and its backslash each preceded by a
        // backslash, so neither can end the quoted argument.
        assertEquals(Collections.singletonList("SDKManagerPushToken('a\\'b\\\\c');"), answers());
    }

    @Test
    public void vibrateRunsForTheTimeGivenAndZeroCancels() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        MyAppActivity.cocVibrate(300);
        idle();
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        MyAppActivity.cocVibrate(0);
        idle();
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void clipboardIsAnsweredAsCharCodes() {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
        MyAppActivity.cocGetClipData("t");
        // An empty clipboard answers an empty list, and "Hi" answers 72 and 105, the char codes of
        // H and i.
        assertEquals(Collections.singletonList("SDKManager_getClipDataReturn('[]');"), answers());
        MyAppActivity.cocCopy("Hi");
        MyAppActivity.cocGetClipData("t");
        assertEquals(Collections.singletonList("SDKManager_getClipDataReturn('[72, 105]');"), answers());
    }

    @Test
    public void deviceInfoIsOneJsonObject() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        MyAppActivity.cocGetDeviceInfo("t");
        String answer = answers().get(0);
        assertTrue(answer.startsWith("SDKManager_device_info('"));
        // The prefix SDKManager_device_info(' has 24 characters and the tail '); has 3, which
        // leaves only the JSON object between them.
        JSONObject info = new JSONObject(answer.substring(24, answer.length() - 3));
        assertEquals("a1b2", info.getString("androidId"));
        assertEquals("1.0", info.getString("appVersion"));
        assertEquals(android.os.Build.MODEL, info.getString("model"));
    }

    @Test
    public void netTypeIsTheActiveNetworksTypeOrMinusOne() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        MyAppActivity.cocGetNetType("t");
        // The expected type comes from Robolectric's default active network, and with no active
        // network the answer must be -1.
        assertEquals("SDKManager_net_type('" + cm.getActiveNetworkInfo().getType() + "');", answers().get(0));
        shadowOf(cm).setActiveNetworkInfo(null);
        MyAppActivity.cocGetNetType("t");
        assertEquals("SDKManager_net_type('-1');", answers().get(0));
    }

    @Test
    public void timerAfterInitSendsTheNetTypeOnlyInFront() throws Exception {
        controller.pause();
        MyAppActivity.cocOpenAppp("INIT", "");
        // The field read below is a java.util.Timer, which runs its tasks on its own thread, so
        // real time has to pass. 1.5 seconds while paused must give no net-type answer, and 1.5
        // seconds after resume must give one with type 0.
        Thread.sleep(1500);
        assertFalse(answers().toString().contains("SDKManager_net_type"));
        controller.resume();
        Thread.sleep(1500);
        assertTrue(answers().contains("SDKManager_net_type('0');"));
    }

    private Intent open(String target, String info) {
        MyAppActivity.cocOpenAppp(target, info);
        idle();
        // nextStarted() returns null when the target started nothing, as WhatsApp and unknown
        // targets are expected to.
        return nextStarted();
    }

    @Test
    public void openElsewhereStartsTheMatchingScreen() {
        assertEquals("https://example.com/a", open("url", "https://example.com/a").getDataString());
        assertEquals(Intent.ACTION_CHOOSER, open("E-Mail", "").getAction());
        assertEquals("tel:12345", open("CALL_PHONE", "12345").getDataString());
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, open("SetNet", "").getAction());
        assertEquals("https://www.facebook.com/examplepage", open("Facebook", "").getDataString());
        assertEquals("market://details?id=com.belrato.daily.poker", open("AppStore", "").getDataString());
        assertNull(open("WhatsApp", ""));
        assertNull(open("Unknown", "x"));
        assertTrue(ShadowLog.getLogsForTag("cocos2d-x-android").toString().contains("Unknown  x"));
    }

    @Test
    public void appStoreFallsBackToTheWebPage() {
        // With checkActivities on, starting an intent that no activity resolves fails. Only the
        // web page is registered here, so the market link can't open and the app must fall back to
        // the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.belrato.daily.poker"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        assertEquals(web.getData(), open("AppStore", "").getData());
    }

    @Test
    public void foregroundAndEndAreReported() throws Exception {
        controller.pause();
        assertEquals("deactivateApp com.belrato.daily.poker", logs("AppEventsLogger").get(0));
        controller.resume();
        assertEquals("activateApp com.belrato.daily.poker", logs("AppEventsLogger").get(0));
        MyAppActivity.cocOpenAppp("INIT", "");
        // idleFor advances looper time by 2.5 seconds, so anything INIT posted with a delay has
        // run and the ad reports that it is loaded.
        idleFor(2500);
        assertTrue(NativeAdHelper.getInstance(activity).isAdLoaded());
        controller.pause().stop().destroy();
        assertFalse(NativeAdHelper.getInstance(activity).isAdLoaded());
        // Scheduling on a cancelled Timer throws IllegalStateException. If this schedule succeeds,
        // destruction left the timer running.
        Field timer = MyAppActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        try {
            ((Timer) timer.get(activity)).schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail("the net-type timer outlived the activity");
        } catch (IllegalStateException cancelled) {
        }
        // After destruction the token receiver must be gone, so a broadcast sent to the
        // application must produce no SDKManagerPushToken script.
        activity.getApplication().sendBroadcast(new Intent("com.gm.send_token").putExtra("send_token", "t"));
        assertFalse(answers().toString().contains("SDKManagerPushToken"));
    }
}
