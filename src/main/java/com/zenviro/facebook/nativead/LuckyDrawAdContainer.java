/*
 * Builds a narrow vertical native ad panel, 200 by 522 units at the 1280x720 reference, for a
 * FrameLayout parent with a 50-unit top margin. The icon, title, label, body and social text form
 * one column chained by BELOW rules on ids 1001 to 1004. The choices badge is pinned top-right,
 * and the action button is pinned to the bottom apart from that chain. All sizes are reference
 * values times screenScaleRate, truncated to int.
 */
package com.zenviro.facebook.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LuckyDrawAdContainer extends BaseAdContainer {
    public LuckyDrawAdContainer(Context context) {
        super(context);
        createView();
    }

    /**
     * Literal ids 1001 to 1004 anchor the BELOW chain, hence the lint suppression; each must stay
     * unique within this container.
     */
    @Override
    @SuppressLint("ResourceType")
    protected void createView() {

        //self
        setBackgroundColor(Color.parseColor("#615353"));
        // At a rate of 1.5 the panel measures 300 by 783 pixels.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (200 * screenScaleRate),
                                                                (int) (522 * screenScaleRate));
        params.gravity = Gravity.LEFT;
        params.gravity = Gravity.CENTER_VERTICAL;

        // Only the top margin is set: 50 units, or 75 pixels at a rate of 1.5.
        params.setMargins(0,(int)(50 * screenScaleRate),0,0);
        setLayoutParams(params);

        // 1, icon
        icon = new ImageView(getContext());
        icon.setId(1001);
        int img_width = (int) (82 * screenScaleRate);
        RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(img_width, img_width);
        icon_params.setMargins((int) (12 * screenScaleRate), (int) (12 * screenScaleRate), 0, 0);
        icon.setLayoutParams(icon_params);
        icon.setBackgroundColor(Color.TRANSPARENT);
        addView(icon);

        //choices
        adChoicesContainer = new LinearLayout(getContext());
        // Wrap-content width aligned to the parent's right keeps the badge in the top-right corner
        // with a 12-unit inset, level with the icon's 12-unit top margin.
        RelativeLayout.LayoutParams choices_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) (60 * screenScaleRate));
        choices_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        choices_params.setMargins(0, (int) (12 * screenScaleRate), (int) (12 * screenScaleRate), 0);
        adChoicesContainer.setLayoutParams(choices_params);
        adChoicesContainer.setGravity(Gravity.RIGHT);
        adChoicesContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(adChoicesContainer);

        // 2, title
        title = new TextView(getContext());
        title.setId(1002);
        RelativeLayout.LayoutParams title_params = new RelativeLayout.LayoutParams((int) (200 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Sits under the icon through id 1001 rather than beside it, so the panel stays one column
        // wide.
        title_params.addRule(RelativeLayout.BELOW, 1001);
        title_params.setMargins((int) (10 * screenScaleRate), (int) (12 * screenScaleRate), 0, 0);
        title.setLayoutParams(title_params);
        // Text sizes are pixel values derived from screenScaleRate, so they scale with the panel
        // rather than with the system font size.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (30 * screenScaleRate));
        title.setTextColor(Color.WHITE);
        // Placeholder; the base class setters overwrite it only with non-empty ad text.
        title.setText("Facebook Test Ad");
        title.getPaint().setFakeBoldText(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine();
        addView(title);
        // 3, label
        label = new MarqueeTextView(getContext());
        // Unlike the dialog card, the label has an id here because the body anchors below it.
        label.setId(1003);
        RelativeLayout.LayoutParams label_params = new RelativeLayout.LayoutParams((int) (200 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        label_params.addRule(RelativeLayout.BELOW, 1002);
        label_params.setMargins((int) (10 * screenScaleRate), (int) (12 * screenScaleRate), 0, 0);
        label.setLayoutParams(label_params);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20 * screenScaleRate));
        label.setTextColor(Color.parseColor("#73737a"));
        label.setText("Sponsored");
        label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        label.setSingleLine();
        addView(label);

        // 4, body
        body = new TextView(getContext());
        body.setId(1004);
        // A fixed 180 by 200 box with seven lines; with a 10-unit left margin it leaves 10 units
        // spare on the right of the 200-unit panel.
        RelativeLayout.LayoutParams body_params = new RelativeLayout.LayoutParams((int) (180 * screenScaleRate), (int) (200 * screenScaleRate));
        // Anchored to the label's id 1003, so the label must keep that id.
        body_params.addRule(RelativeLayout.BELOW, 1003);
        body_params.setMargins((int) (10 * screenScaleRate), (int) (12 * screenScaleRate), 0, 0);
        body.setLayoutParams(body_params);
        body.setGravity(Gravity.CENTER);
        body.setTextColor(Color.WHITE);
        body.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (24 * screenScaleRate));
        body.setLines(7);
        body.setBackgroundColor(Color.parseColor("#303038"));
        body.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        body.setText("The Native Ad API allows you to build a customized");
        addView(body);

        //6, social
        socialContext = new MarqueeTextView(getContext());
        RelativeLayout.LayoutParams socialContext_params = new RelativeLayout.LayoutParams((int) (180 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Follows the body through id 1004, ending the BELOW chain.
        socialContext_params.addRule(RelativeLayout.BELOW, 1004);
        socialContext_params.setMargins((int) (10 * screenScaleRate), (int) (10 * screenScaleRate), 0, 0);
        socialContext.setLayoutParams(socialContext_params);
        socialContext.setText("Get it on Google Play");
        socialContext.setTextColor(Color.parseColor("#9f9fa8"));
        socialContext.setSingleLine();
        socialContext.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        socialContext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (20 * screenScaleRate));
        addView(socialContext);

        // button
        actionbutton = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams actionbutton_params = new RelativeLayout.LayoutParams((int) (180 * screenScaleRate), (int) (72 * screenScaleRate));
        // The button is not in the BELOW chain, so it keeps its place even if the text column
        // grows toward it. Because it is added last, it is drawn above any overlap.
        actionbutton_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        actionbutton_params.setMargins((int) (10 * screenScaleRate),0, 0, (int)(10 * screenScaleRate));
        actionbutton.setLayoutParams(actionbutton_params);
        actionbutton.setBackgroundColor(Color.parseColor("#49416f"));
        View v = new View(getContext());
        // A 170-wide strip centered 4 units from the top, leaving 5 units of button colour on
        // either side within 180.
        RelativeLayout.LayoutParams v_params = new RelativeLayout.LayoutParams(((int) (170 * screenScaleRate)), (int) (32 * screenScaleRate));
        v_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        v_params.setMargins(0, (int) (4 * screenScaleRate), 0, 0);
        v.setLayoutParams(v_params);
        v.setBackgroundColor(Color.parseColor("#635992"));
        View v2 = new View(getContext());
        // A 4-unit strip along the button's bottom edge.
        RelativeLayout.LayoutParams v2_params = new RelativeLayout.LayoutParams(((int) (180 * screenScaleRate)), (int) (4 * screenScaleRate));
        v2_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v2.setLayoutParams(v2_params);
        v2.setBackgroundColor(Color.parseColor("#635992"));
        action = new TextView(getContext());
        RelativeLayout.LayoutParams action_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        action_params.addRule(RelativeLayout.CENTER_VERTICAL);
        action.setLayoutParams(action_params);
        action.setSingleLine();
        action.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        action.setTextColor(Color.WHITE);
        action.setGravity(Gravity.CENTER);
        action.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (36 * screenScaleRate));
        action.getPaint().setFakeBoldText(true);
        action.setText("INSTALL");

        // The label goes in last so it is drawn over both strips.
        actionbutton.addView(v);
        actionbutton.addView(v2);
        actionbutton.addView(action);
        addView(actionbutton);
    }
}
