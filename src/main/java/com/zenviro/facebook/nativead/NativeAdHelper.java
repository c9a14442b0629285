/*
 * Manages a single Facebook native ad through a process-wide singleton. loadNativeAd fetches the
 * ad. showNativeAd builds a placement-specific container, attaches it to the activity's decor view
 * under the tag "adView", fills it from the ad's metadata and registers it for clicks. closeAd
 * looks up that tagged view, detaches it and destroys the ad, so another load is needed before the
 * next show.
 */
package com.zenviro.facebook.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

public class NativeAdHelper {

    private static final String TAG = "cocos2d-x-android";
    private static NativeAdHelper mInstance;

    /**
     * The current ad; it is replaced on each load and destroyed on close, so a show always uses
     * whatever was loaded last.
     */
    private NativeAd nativeAd;
    private Context mContext;
    private BaseAdContainer adView;

    String placementId = "YOUR_PLACEMENT_ID";
    public NativeAdView.Type nativeAdType = NativeAdView.Type.HEIGHT_100;

    private NativeAdHelper(Context context) {
        mContext = context;
    }

    /**
     * The context from the first call is kept for the life of the process, and contexts passed on
     * later calls are ignored.
     */
    public static synchronized NativeAdHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NativeAdHelper(context);
        }
        return mInstance;
    }

    public boolean isAdLoaded(){
        // Right after construction nativeAd is null, so this returns false; afterwards it reflects
        // the SDK's loaded state for the latest ad.
        return nativeAd != null ? nativeAd.isAdLoaded() : false;
    }

    public void loadNativeAd(AdListener listener) {
        // The field is about to be overwritten, so the previous ad's view registration and
        // resources are released first.
        if(nativeAd != null){
            nativeAd.unregisterView();
            nativeAd.destroy();
        }

        nativeAd = new NativeAd(mContext, placementId);
        if (nativeAd != null) {
            nativeAd.setAdListener(listener);
            // Loading is asynchronous, so success or failure is reported through the listener
            // rather than by this method; ALL asks the SDK to cache the ad's media as well.
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    public void destroy(){
        if(nativeAd != null){
            nativeAd.destroy();
        }
    }

    /**
     * Looks for the first direct child of the decor view tagged "adView" and removes it. The ad is
     * destroyed only when such a view is found, so with no ad on screen this changes nothing.
     */
    public void closeAd(Activity activity){
        FrameLayout rootLayout = (FrameLayout)activity.getWindow().getDecorView();
        for(int index = 0; index < rootLayout.getChildCount(); index ++) {
            String tag = (String)rootLayout.getChildAt(index).getTag();
            Log.d(TAG, "view tag --> " + tag);
            if (TextUtils.equals("adView", tag)) {
                rootLayout.removeView(rootLayout.getChildAt(index));
                if(nativeAd != null){
                    nativeAd.unregisterView();
                    nativeAd.destroy();
                }
                // Removing a child shifts the later children down, so the index loop stops here.
                break;
            }
        }
    }

    public void showNativeAd(final Activity activity, String placement) {
        // Does nothing until a loaded ad exists, so callers should wait for the listener's load
        // callback.
        if (isAdLoaded()) {
            // Drops the ad's binding to any earlier container so it can be bound to the new one.
            nativeAd.unregisterView();

            adView = getAdViewByPlacement(placement);
            // An unmatched placement yields null, and then nothing is shown.
            if(adView == null)
                return;

            adView.setTag("adView");
            FrameLayout rootLayout = (FrameLayout)activity.getWindow().getDecorView();
            // Removes at most one earlier ad view, so repeated shows replace the ad instead of
            // stacking it; calling show twice leaves one tagged child.
            for(int index = 0; index < rootLayout.getChildCount(); index ++) {
                if (TextUtils.equals("adView", (CharSequence)rootLayout.getChildAt(index).getTag())) {
                    rootLayout.removeView(rootLayout.getChildAt(index));
                    break;
                }
            }
            rootLayout.addView(adView);

            // Create native UI using the ad metadata.
            adView.setTitle(nativeAd.getAdTitle());
            adView.setAdSocialContext(nativeAd.getAdSocialContext());
            adView.setAdBody(nativeAd.getAdBody());
            adView.setAdSubtitle(nativeAd.getAdSubtitle());
            adView.setAdCallToAction(nativeAd.getAdCallToAction());
            adView.setNativeAd(nativeAd);

            adView.setIcon(nativeAd);
            adView.setAdChoicesView(nativeAd);

            // Register the ad view for interactions.
            adView.registerViewForInteraction(nativeAd);

        }
    }

    /**
     * This is a string switch, so a null placement throws NullPointerException, and any name not
     * listed returns null.
     */
    public BaseAdContainer getAdViewByPlacement(String placement){
        BaseAdContainer adView = null;
        switch (placement) {
            case Placement.NATIVE_DIALOG_AD:
                adView =  new DialogNativeAdContainer(mContext);
                break;

            case Placement.NATIVE_SELECT_ROOM:
                adView =  new SelectRoomNativeAdContainer(mContext);
                break;

            case Placement.NATIVE_LUCKY_DRAW:
                adView = new LuckyDrawAdContainer(mContext);
                break;
        }
        return adView;
    }

}
