/*
 * Drives the ad commands through MyAppActivity.cocOpenAppp on a Robolectric activity from
 * AppTestBase, and checks the exact calls the game script receives. Each test first drains
 * answers(), so only the messages caused by the call under test are compared. idleFor moves the
 * clock forward to reach delayed ad loads.
 */
package com.belrato.daily.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.google.common.util.concurrent.MoreExecutors;
import com.zenviro.facebook.interstitial.InterstitialAdHelper;
import com.zenviro.facebook.nativead.BaseAdContainer;
import com.zenviro.facebook.nativead.DialogNativeAdContainer;
import com.zenviro.facebook.nativead.LuckyDrawAdContainer;
import com.zenviro.facebook.nativead.SelectRoomNativeAdContainer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;
import java.util.List;

public class AdsTest extends AppTestBase {

    @Before
    public void init() {
        // With a direct executor, AsyncTask work runs at once on the calling thread, so the ad
        // flows finish within each command without waiting on background threads.
        ShadowPausedAsyncTask.overrideExecutor(MoreExecutors.directExecutor());
        MyAppActivity.cocOpenAppp("INIT", "");
        idle();
    }

    /**
     * Looks only at the decor view's direct children and picks the one tagged "adView"; null means
     * no native ad is on screen.
     */
    private BaseAdContainer shownAd() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if ("adView".equals(decor.getChildAt(i).getTag())) {
                return (BaseAdContainer) decor.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void initLoadsTheAds() {
        List<String> answers = answers();
        assertTrue(answers.toString(), answers.contains("SDKManagerADCall('InterstitialAd_Loaded');"));
        assertTrue(answers.toString(), answers.contains("SDKManagerADCall('onRewardedVideoAvailabilityChanged_true');"));
        // The native ad's load success is due 2000 ms after INIT: nothing has arrived at 1900 ms,
        // and it arrives after 100 ms more.
        idleFor(1900);
        assertTrue(answers().isEmpty());
        idleFor(100);
        assertEquals(Arrays.asList("SDKManagerADCall('Ad_fb_loadsuccess');"), answers());
    }

    @Test
    public void rewardedVideoRewards() {
        answers();
        MyAppActivity.cocOpenAppp("WatchVideo", "video");
        // The reward message 'ad1' comes after the video ends and before it closes.
        assertEquals(Arrays.asList("SDKManagerADCall('onRewardedVideoAdOpened');",
                "SDKManagerADCall('onRewardedVideoAdStarted');", "SDKManagerADCall('onRewardedVideoAdEnded');",
                "SDKManagerADCall('ad1');", "SDKManagerADCall('onRewardedVideoAdClosed');"), answers());
    }

    @Test
    public void nativeAdShowsInItsContainerAndCloseReloads() {
        Object[][] placements = {{"fb", DialogNativeAdContainer.class}, {"fb_lucky", LuckyDrawAdContainer.class},
                {"fb_choose", SelectRoomNativeAdContainer.class}};
        for (Object[] placement : placements) {
            // Waiting 2000 ms before each show matches the delay the first native load needs.
            idleFor(2000);
            answers();
            MyAppActivity.cocOpenAppp("WatchVideo", (String) placement[0]);
            assertEquals(Arrays.asList("SDKManagerADCall('Ad_fb_open');"), answers());
            BaseAdContainer ad = shownAd();
            assertEquals(placement[1], ad.getClass());
            assertEquals("Sample App", ad.title.getText().toString());
            assertEquals("A sample creative from the stand-in ad server.", ad.body.getText().toString());
            assertEquals("Sample subtitle", ad.label.getText().toString());
            assertEquals("Sample social line", ad.socialContext.getText().toString());
            assertEquals("OPEN", ad.action.getText().toString());
            // The AdChoices slot, empty when the container is built, must hold exactly one view
            // once the ad is shown.
            assertEquals(1, ad.adChoicesContainer.getChildCount());
            ad.actionbutton.performClick();
            assertEquals(Arrays.asList("SDKManagerADCall('Ad_fb_click');"), answers());

            MyAppActivity.cocOpenAppp("WatchVideo", "fb_close");
            // Closing removes the container and reports a fresh load at once, without any idling.
            assertEquals(Arrays.asList("SDKManagerADCall('Ad_fb_loadsuccess');"), answers());
            assertNull(shownAd());
        }
    }

    @Test
    public void closeBeforeTheAdIsShownKeepsTheLoadedAd() {
        idleFor(2000);
        answers();
        // fb_close with no ad on screen sends nothing and keeps the loaded ad, so the next "fb"
        // opens it immediately.
        MyAppActivity.cocOpenAppp("WatchVideo", "fb_close");
        assertTrue(answers().isEmpty());
        MyAppActivity.cocOpenAppp("WatchVideo", "fb");
        assertEquals(Arrays.asList("SDKManagerADCall('Ad_fb_open');"), answers());
    }

    @Test
    public void interstitialShowsAndReloadsAfterDismiss() {
        answers();
        MyAppActivity.cocOpenAppp("WatchVideo", "showInterstitialAd");
        // The dismissal is followed directly by InterstitialAd_Loaded, from the reload that
        // InterstitialAdHelper starts after each dismissal.
        assertEquals(Arrays.asList("SDKManagerADCall('InterstitialAd_Displayed');",
                "SDKManagerADCall('InterstitialAd_Impression');", "SDKManagerADCall('InterstitialAd_Dismissed');",
                "SDKManagerADCall('InterstitialAd_Loaded');"), answers());
    }

    @Test
    public void interstitialLoadsForTheNextScreenAfterDestroy() {
        // destroy clears the singleton, so the INIT on the new activity must build a fresh helper
        // and load a new interstitial.
        InterstitialAdHelper.getInstance(activity).destroy();
        controller.pause();
        controller = Robolectric.buildActivity(MyAppActivity.class).setup();
        activity = controller.get();
        answers();
        MyAppActivity.cocOpenAppp("INIT", "");
        assertTrue(answers().contains("SDKManagerADCall('InterstitialAd_Loaded');"));
    }
}
