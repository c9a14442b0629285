/*
 * Builds a centered dialog-style native ad card in code, 830 by 360 units at the 1280x720
 * reference. The icon, title and label sit top-left with the media frame below them. The body,
 * social text and action button stack in a right-hand column placed by absolute left and top
 * margins. Every size is a reference value times screenScaleRate, truncated to int, so at a rate
 * of 1.5 the card is 1245 by 540 pixels.
 */
package com.zenviro.facebook.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;

public class DialogNativeAdContainer extends BaseAdContainer {
    public DialogNativeAdContainer(Context context) {
        super(context);
        createView();
    }

    /**
     * Literal ints serve as view ids so RelativeLayout rules can anchor on siblings, and the lint
     * suppression covers ids that are not resources. These ids must stay distinct within this
     * container.
     */
    @Override
    @SuppressLint("ResourceType")
    protected void createView() {

        //self
        setBackgroundColor(Color.parseColor("#e93d3d43"));
        // The params are FrameLayout's, so the centering gravity takes effect only under a
        // FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (830 * screenScaleRate),
                                                                        (int) (360 * screenScaleRate));
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);

        // 1, icon
        icon = new ImageView(getContext());
        icon.setId(1001);
        int img_width = (int) (82 * screenScaleRate);
        RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(img_width, img_width);
        // Truncation can shift sizes by a pixel: at a rate of 0.84375 the 22-unit margin becomes
        // 18.5625 and then 18.
        icon_params.setMargins((int) (22 * screenScaleRate), (int) (14 * screenScaleRate), 0, 0);
        icon.setLayoutParams(icon_params);
        icon.setBackgroundColor(Color.parseColor("#e93d3d43"));
        addView(icon);
        // 2, title
        title = new TextView(getContext());
        title.setId(1002);
        RelativeLayout.LayoutParams title_params = new RelativeLayout.LayoutParams((int) (324 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Anchored to the icon's id 1001, so the icon must keep that id.
        title_params.addRule(RelativeLayout.RIGHT_OF, 1001);
        title_params.addRule(RelativeLayout.ALIGN_TOP, 1001);
        title_params.setMargins((int) (14 * screenScaleRate), 0, 0, 0);
        title.setLayoutParams(title_params);
        // Text sizes are pixel values, so they scale with screenScaleRate just like the view
        // bounds.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (36 * screenScaleRate));
        title.setTextColor(Color.WHITE);
        // Placeholder text; the base setters replace it only with non-empty ad text.
        title.setText("Facebook Test Ad");
        title.getPaint().setFakeBoldText(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine();
        addView(title);
        // 3, label
        label = new MarqueeTextView(getContext());
        RelativeLayout.LayoutParams label_params = new RelativeLayout.LayoutParams((int) (324 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        label_params.addRule(RelativeLayout.RIGHT_OF, 1001);
        // Stacks under the title through id 1002 while staying right of the icon.
        label_params.addRule(RelativeLayout.BELOW, 1002);
        label_params.setMargins((int) (14 * screenScaleRate), 0, 0, 0);
        label.setLayoutParams(label_params);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * screenScaleRate));
        label.setTextColor(Color.parseColor("#73737a"));
        label.setText("Sponsored");
        label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        label.setSingleLine();
        addView(label);
        // 4, media
        mediaContainer = new RelativeLayout(getContext());
        mediaContainer.setId(1003);
        RelativeLayout.LayoutParams mediaContainer_params = new RelativeLayout.LayoutParams((int) (420 * screenScaleRate), (int) (236 * screenScaleRate));
        // Below the icon with a 14-unit gap: 14+82+14 puts the frame top at 110, level with the
        // body container.
        mediaContainer_params.addRule(RelativeLayout.BELOW, 1001);
        mediaContainer_params.setMargins((int) (22 * screenScaleRate), (int) (14 * screenScaleRate), 0, 0);
        mediaContainer.setLayoutParams(mediaContainer_params);
        mediaContainer.setBackgroundColor(Color.parseColor("#CB9148"));
        TextView background = new TextView(getContext());
        // The 416x232 fill and the media view inside the 420x236 frame leave a 2-unit border of
        // the frame colour on each side.
        RelativeLayout.LayoutParams backgroundparams = new RelativeLayout.LayoutParams((int) (416 * screenScaleRate), (int) (232 * screenScaleRate));
        backgroundparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        background.setLayoutParams(backgroundparams);
        background.setBackgroundColor(Color.parseColor("#3d3d43"));
        mediaView = new MediaView(getContext());
        RelativeLayout.LayoutParams mediaView_params = new RelativeLayout.LayoutParams((int) (416 * screenScaleRate), (int) (232 * screenScaleRate));
        mediaView_params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mediaView.setLayoutParams(mediaView_params);
        // Add order sets drawing order, so the media view is drawn over the plain background.
        mediaContainer.addView(background);
        mediaContainer.addView(mediaView);
        addView(mediaContainer);
        //choices
        adChoicesContainer = new LinearLayout(getContext());
        // Full width with right gravity and a 22-unit right margin puts the choices badge in the
        // top-right corner, mirroring the icon's 22-unit left inset.
        RelativeLayout.LayoutParams choices_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (60 * screenScaleRate));
        choices_params.setMargins(0, (int) (14 * screenScaleRate), (int) (22 * screenScaleRate), 0);
        adChoicesContainer.setLayoutParams(choices_params);
        adChoicesContainer.setGravity(Gravity.RIGHT);
        adChoicesContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(adChoicesContainer);
        // 5, body
        bodyContainer = new LinearLayout(getContext());
        bodyContainer.setId(1004);
        RelativeLayout.LayoutParams bodyContainer_params = new RelativeLayout.LayoutParams((int) (320 * screenScaleRate), (int) (126 * screenScaleRate));
        // A left margin of 488 starts the right column 46 units past the media frame's right edge
        // at 22+420=442. Since 488+320=808, this leaves 22 units to the card's right edge.
        bodyContainer_params.setMargins((int) (488 * screenScaleRate), (int) (110 * screenScaleRate), 0, 0);
        bodyContainer.setLayoutParams(bodyContainer_params);
        bodyContainer.setBackgroundColor(Color.parseColor("#303038"));
        body = new TextView(getContext());
        LinearLayout.LayoutParams body_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        body_params.setMargins((int) (10 * screenScaleRate), 0, (int) (10 * screenScaleRate), 0);
        body.setLayoutParams(body_params);
        body.setGravity(Gravity.CENTER);
        body.setTextColor(Color.WHITE);
        body.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * screenScaleRate));
        // Fixed at four lines, with any longer body ellipsized at the end.
        body.setLines(4);
        body.setEllipsize(TextUtils.TruncateAt.END);
        body.setText("The Native Ad API allows you to build a customized");
        bodyContainer.addView(body);
        addView(bodyContainer);
        //6, social
        socialContext = new TextView(getContext());
        RelativeLayout.LayoutParams socialContext_params = new RelativeLayout.LayoutParams((int) (320 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of 236 is 110+126, placing the social line directly under the body
        // container.
        socialContext_params.setMargins((int) (488 * screenScaleRate), (int) (236 * screenScaleRate), 0, 0);
        socialContext.setLayoutParams(socialContext_params);
        socialContext.setText("Get it on Google Play");
        socialContext.setGravity(Gravity.RIGHT);
        socialContext.setTextColor(Color.parseColor("#9f9fa8"));
        socialContext.setSingleLine();
        socialContext.setEllipsize(TextUtils.TruncateAt.END);
        socialContext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * screenScaleRate));
        addView(socialContext);
        // button
        actionbutton = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams actionbutton_params = new RelativeLayout.LayoutParams((int) (320 * screenScaleRate), (int) (72 * screenScaleRate));
        // Top 274 plus height 72 ends at 346, 14 units above the 360-unit card bottom.
        actionbutton_params.setMargins((int) (488 * screenScaleRate), (int) (274 * screenScaleRate), 0, 0);
        actionbutton.setLayoutParams(actionbutton_params);
        actionbutton.setBackgroundColor(Color.parseColor("#C8892C"));
        View v = new View(getContext());
        // A 314-wide strip 4 units from the top, centered, leaving 3 units of button colour on
        // each side.
        RelativeLayout.LayoutParams v_params = new RelativeLayout.LayoutParams(((int) (314 * screenScaleRate)), (int) (32 * screenScaleRate));
        v_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v_params.setMargins(0, (int) (4 * screenScaleRate), 0, 0);
        v.setLayoutParams(v_params);
        v.setBackgroundColor(Color.parseColor("#DF9D3D"));
        View v2 = new View(getContext());
        RelativeLayout.LayoutParams v2_params = new RelativeLayout.LayoutParams(((int) (320 * screenScaleRate)), (int) (4 * screenScaleRate));
        // A 4-unit strip along the button's bottom edge.
        v2_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v2.setLayoutParams(v2_params);
        v2.setBackgroundColor(Color.parseColor("#AB5112"));
        action = new TextView(getContext());
        RelativeLayout.LayoutParams action_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        action_params.addRule(RelativeLayout.CENTER_VERTICAL);
        action.setLayoutParams(action_params);
        action.setSingleLine();
        action.setEllipsize(TextUtils.TruncateAt.END);
        action.setTextColor(Color.WHITE);
        action.setGravity(Gravity.CENTER);
        action.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (36 * screenScaleRate));
        action.getPaint().setFakeBoldText(true);
        action.setText("INSTALL");
        // The label is added last so it is drawn above both strips.
        actionbutton.addView(v);
        actionbutton.addView(v2);
        actionbutton.addView(action);
        addView(actionbutton);
    }
}
