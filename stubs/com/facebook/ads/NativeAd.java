// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): a native ad. The stand-in
// ad server fills every request with a plain sample creative: loadAd answers onAdLoaded on the main
// looper, its images show as a solid placeholder, and registerViewForInteraction reports the
// impression and makes the registered views report clicks.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {

    public enum MediaCacheFlag {
        ALL
    }

    /** An image of the creative; the stand-in has no picture to download. */
    public static class Image {
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> clickableViews = new ArrayList<>();
    private AdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MediaCacheFlag flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdTitle() {
        return "Sample App";
    }

    public String getAdSubtitle() {
        return "Sample subtitle";
    }

    public String getAdBody() {
        return "A sample creative from the stand-in ad server.";
    }

    public String getAdSocialContext() {
        return "Sample social line";
    }

    public String getAdCallToAction() {
        return "OPEN";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(Color.rgb(66, 103, 178)));
        }
    }

    /**
     * The impression is posted at once, whether or not the view is on screen, while the library
     * waits until the ad is seen.
     */
    public void registerViewForInteraction(View view, List<View> clickViews) {
        for (View clickView : clickViews) {
            clickableViews.add(clickView);
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeAd.this);
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoggingImpression(NativeAd.this);
            }
        });
    }

    public void unregisterView() {
        for (View clickView : clickableViews) {
            clickView.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    @Override
    public void destroy() {
        loaded = false;
    }
}
