/*
 * Wraps IronSource rewarded video in a singleton. initSDK looks up the device's advertiser id on a
 * background thread. Then, on the main thread, it sets the rewarded video listener and user id and
 * initializes the interstitial and rewarded video units. showRewardedVideo plays an ad only when
 * the SDK reports one as available.
 */
package com.zenviro.ironsource;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.LogUtils;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronsourceRewardAdHelper {

    /**
     * The user id used when the lookup returns null or an empty string.
     */
    private final String FALLBACK_USER_ID = "userId";
    private static IronsourceRewardAdHelper mInstance;

    private IronsourceRewardAdHelper() {
    }

    public static synchronized IronsourceRewardAdHelper getInstance() {
        if (mInstance == null) {
            mInstance = new IronsourceRewardAdHelper();
        }

        return mInstance;
    }

    public void initSDK(Activity activity, final String appKey, RewardedVideoListener listener) {
        startIronSourceInitTask(activity, appKey,listener);
    }

    /**
     * Returns true only when a video was available and show was requested; otherwise it logs and
     * returns false.
     */
    public boolean showRewardedVideo(final String placementId) {
        boolean result = false;
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo(placementId);
            result = true;
        }
        else {
            LogUtils.i("奖励视频广告不可用");
        }

        return result;
    }

    private void startIronSourceInitTask(final Activity activity, final String appKey, RewardedVideoListener listener) {
        // The advertiser id lookup runs in doInBackground, off the main thread. onPostExecute then
        // continues initialization on the main thread.
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(activity);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                if(TextUtils.isEmpty(advertisingId))
                    advertisingId = FALLBACK_USER_ID;

                LogUtils.i("advertisingId : " + advertisingId);
                initIronSource(activity, appKey, advertisingId, listener);
            }
        };

        asyncTask.execute();
    }

    private void initIronSource(Activity activity, String appKey, String userId, RewardedVideoListener listener) {
        // The listener and user id are set before init, so both are in place when the SDK starts.
        IronSource.setRewardedVideoListener(listener);
        IronSource.setUserId(userId);
        IronSource.init(activity, appKey, IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
    }

}
