/*
 * Base layout for native ad cards. A subclass builds its child views in createView and stores them
 * in the public fields, and the protected setters then copy an ad's text, icon, media and choices
 * badge into whichever fields exist. Construction measures the display and derives one scale
 * factor, which subclasses multiply all their pixel sizes by. The factor is held in static fields
 * shared by every instance and overwritten by each new one. A subclass constructor calls
 * createView after super(), so the scale is ready before any child is sized.
 */
package com.zenviro.facebook.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public abstract class  BaseAdContainer extends RelativeLayout {
    public ImageView icon;
    public TextView title;
    public TextView label; // subtitle
    public MediaView mediaView;
    public TextView socialContext;
    public TextView body; // body
    public RelativeLayout actionbutton;
    public TextView action;
    public LinearLayout adChoicesContainer;
    public LinearLayout bodyContainer;
    public RelativeLayout mediaContainer;

    public BaseAdContainer(Context context) {
        super(context);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        screenAdaptation();
    }

    protected abstract void createView();

    protected static  double screenWidth;

    protected static  double screenHeight;

    protected static  double screenScaleRate;
    protected static final double DefaultWidth = 1280;
    protected static final double DefaultHeight = 720;

    /**
     * Picks whichever of the width and height scales against 1280x720 lies closer to 1, taking
     * width on a tie. For example, 2560x1080 gives 2.0 and 1.5, so the rate is 1.5. A zero
     * dimension leaves the previous rate, which is 0 before any instance, so every size becomes 0.
     */
    private void screenAdaptation() {
        if (screenWidth == 0 || screenHeight == 0) return;

        double currentWidthScale = screenWidth / DefaultWidth;
        double currentHeightScale = screenHeight / DefaultHeight;
        if (Math.abs(1 - currentWidthScale) > Math.abs(1 - currentHeightScale)) {

            screenScaleRate = currentHeightScale;

        } else {

            screenScaleRate = currentWidthScale;

        }
    }

    protected  void setIcon(NativeAd ad) {
        NativeAd.Image adIcon = ad.getAdIcon();
        NativeAd.downloadAndDisplayImage(adIcon, icon);
    }

    protected  void setTitle(String subject) {
        // Empty or null text keeps the placeholder set by createView.
        if (title != null && !TextUtils.isEmpty(subject))
            title.setText(subject);
    }

    protected  void setAdSocialContext(String socialContext) {
        if (this.socialContext != null && !TextUtils.isEmpty(socialContext))
            this.socialContext.setText(socialContext);
    }

    protected  void setAdBody(String body) {
        if (this.body != null && !TextUtils.isEmpty(body))
            this.body.setText(body);
    }

    protected  void setAdSubtitle(String subtitle) {
        if (this.label != null && !TextUtils.isEmpty(subtitle))
            this.label.setText(subtitle);
    }

    protected  void setAdCallToAction(String adCallToAction) {
        if (this.action != null && !TextUtils.isEmpty(adCallToAction))
            this.action.setText(adCallToAction);
    }

    protected  void setNativeAd(NativeAd nativeAd) {
        if (mediaView != null && nativeAd != null)
            mediaView.setNativeAd(nativeAd);
    }

    protected  void setAdChoicesView(NativeAd ad) {
        // Each call appends a new choices view, so two calls leave two in the container.
        if (adChoicesContainer != null && ad != null) {
            AdChoicesView choicesView = new AdChoicesView(getContext(), ad, true);
            adChoicesContainer.addView(choicesView);
        }
    }

    protected  void registerViewForInteraction(NativeAd nativeAd) {
        List<View> views = new ArrayList<>();
        if (title != null) views.add(title);
        if (actionbutton != null) views.add(actionbutton);
        // Only the title and the action button are registered as clickable; with neither built,
        // nothing is registered.
        if (views.size() != 0) nativeAd.registerViewForInteraction(this, views);
    }

}
