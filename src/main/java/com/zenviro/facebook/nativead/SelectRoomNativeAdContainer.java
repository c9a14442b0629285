/*
 * Builds the views of one native ad bar in code, from the constructor, and stores them in fields
 * inherited from BaseAdContainer. The code that shows an ad later replaces the sample texts and
 * fills the AdChoices slot. Every size and margin is a design value in a 1280 by 110 unit space,
 * multiplied by screenScaleRate. Children are placed by RelativeLayout rules that refer to each
 * other by fixed ids, so changing an id means changing every rule that names it.
 */
package com.zenviro.facebook.nativead;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Bottom bar ad layout. It has the icon, title and label on the left, the body in the middle, and
 * the call-to-action button on the right.
 */
public class SelectRoomNativeAdContainer extends BaseAdContainer {

    private static final String TAG = "cocos2d-x-android";

    public SelectRoomNativeAdContainer(final Context context) {
        // createView runs as the last step of construction, after super returns, so every
        // inherited field it reads, such as screenScaleRate, must already be set by then.
        super(context);
        createView();
    }

    /**
     * Needed because literal ints are passed to setId.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void createView() {

        setBackgroundColor(Color.parseColor("#251F29"));

        Log.e(TAG, "screenWidth -->" + screenWidth);
        Log.e(TAG, "screenScaleRate -->" + screenScaleRate);
        // All sizes are design units times screenScaleRate, truncated to whole pixels. For
        // example, at 1.5 the bar is 1920 by 165 px.
        FrameLayout.LayoutParams param0 = new FrameLayout.LayoutParams((int)(1280 * screenScaleRate), (int)(110 * screenScaleRate));
        // The bar sits at the bottom of a FrameLayout parent and spans the full 1280-unit design
        // width.
        param0.gravity = Gravity.BOTTOM;
        setLayoutParams(param0);

        icon = new ImageView(getContext());
        // The ids 1001 to 1005 are what the RelativeLayout rules below refer to. They must stay
        // unique within this container.
        icon.setId(1001);
        // The icon is square, 82 units on each side; with its 14-unit top margin, it ends 14 units
        // above the bottom of the 110-unit bar.
        int img_width = (int)(82 * screenScaleRate);
        RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(img_width, img_width);
        param1.setMargins((int)(20 * screenScaleRate), (int)(14 * screenScaleRate), 0, 0);
        icon.setLayoutParams(param1);
        icon.setBackgroundColor(Color.parseColor("#e93d3d43"));
        icon.setBackgroundColor(Color.TRANSPARENT);
        addView(icon);

        title = new TextView(getContext());
        title.setId(1002);
        // A fixed 300-unit width, on a single line with an end ellipsis, keeps a long title from
        // pushing the body further right.
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams((int)(300 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        param2.addRule(RelativeLayout.RIGHT_OF, 1001);
        param2.setMargins((int)(12 * screenScaleRate), (int)(10 * screenScaleRate), 0, 0);
        title.setLayoutParams(param2);
        // The pixel unit makes text follow the same scale factor as the layout instead of the
        // system font size.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(36 * screenScaleRate));
        title.setTextColor(Color.WHITE);
        // Sample text only. showNativeAd passes the ad's own title through setTitle.
        title.setText("Facebook Test Ad");
        title.getPaint().setFakeBoldText(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setSingleLine();
        addView(title);

        label = new MarqueeTextView(getContext());
        // Same 300-unit column as the title, but with a left margin of 14 units against the
        // title's 12, so it starts 2 units further right: 21 px against 18 px at scale 1.5.
        RelativeLayout.LayoutParams param3 = new RelativeLayout.LayoutParams((int)(300 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        param3.addRule(RelativeLayout.RIGHT_OF, 1001);
        // The label has no id of its own and is placed under the title by the title's id.
        param3.addRule(RelativeLayout.BELOW, 1002);
        param3.setMargins((int)(14 * screenScaleRate), 0, 0, 0);
        label.setLayoutParams(param3);
        // 30 units gives 45 px at scale 1.5. The cast truncates, so at scale 1.33 the result is 39
        // px.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(30 * screenScaleRate));
        label.setTextColor(Color.parseColor("#73737a"));
        label.setText("Sponsored");
        // MARQUEE together with setSingleLine scrolls overflowing text, and MarqueeTextView lets
        // that run without focus.
        label.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        label.setSingleLine();
        addView(label);

        body = new TextView(getContext());
        body.setId(1003);
        // 370 by 82 units, the same height as the icon.
        RelativeLayout.LayoutParams param4 = new RelativeLayout.LayoutParams((int)(370 * screenScaleRate), (int)(82 * screenScaleRate));
        // Positioned right of the title (1002), not the icon, so the body starts after the
        // 300-unit title column.
        param4.addRule(RelativeLayout.RIGHT_OF, 1002);
        // Centred vertically in the 110-unit bar, the body's top lands (110 - 82) / 2 = 14 units
        // down, level with the icon's top.
        param4.addRule(RelativeLayout.CENTER_VERTICAL);
        param4.setMargins((int)(12 * screenScaleRate), 0, 0, 0);
        body.setLayoutParams(param4);
        body.setGravity(Gravity.CENTER);
        body.setTextColor(Color.WHITE);
        body.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(20 * screenScaleRate));
        body.setLines(3);
        body.setBackgroundColor(Color.parseColor("#303038"));
        body.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        body.setText("The Native Ad API allows you to build a customized");
        addView(body);

        // Left empty here; the test expects exactly one child in it once an ad is shown.
        adChoicesContainer = new LinearLayout(getContext());
        adChoicesContainer.setId(1004);
        RelativeLayout.LayoutParams param5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(70 * screenScaleRate));
        // It follows the body after a 14-unit gap, starting 810 units in: 20 + 82 + 12 + 300 + 12
        // + 370 + 14.
        param5.addRule(RelativeLayout.RIGHT_OF, 1003);
        param5.setMargins((int)(14 * screenScaleRate), (int)(14 * screenScaleRate), 0, 0);
        adChoicesContainer.setLayoutParams(param5);
        adChoicesContainer.setBackgroundColor(Color.TRANSPARENT);
        addView(adChoicesContainer);

        socialContext = new TextView(getContext());
        // Ends 15 units left of the button and sits 14 units above the bar's bottom; at 128 units
        // wide, it spans 869 to 997 units from the left.
        RelativeLayout.LayoutParams param6 = new RelativeLayout.LayoutParams((int)(128 * screenScaleRate), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Refers to the action button's id, which is set further down. RelativeLayout resolves ids
        // at layout time, so the order of addView does not matter.
        param6.addRule(RelativeLayout.LEFT_OF, 1005);
        param6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param6.setMargins(0, 0, (int)(15 * screenScaleRate), (int)(14 * screenScaleRate));
        socialContext.setLayoutParams(param6);
        socialContext.setText("Get it on Google Play");
        socialContext.setTextColor(Color.parseColor("#9f9fa8"));
        socialContext.setLines(2);
        socialContext.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        socialContext.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(24 * screenScaleRate));
        addView(socialContext);

        actionbutton = new RelativeLayout(getContext());
        actionbutton.setId(1005);
        // Right-aligned with a 12-unit margin, the button covers 1012 to 1268 units across and 18
        // to 92 units down.
        RelativeLayout.LayoutParams param7 = new RelativeLayout.LayoutParams((int)(256 * screenScaleRate), (int)(74 * screenScaleRate));
        param7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        param7.setMargins(0, (int)(18 * screenScaleRate), (int)(12 * screenScaleRate), 0);
        actionbutton.setLayoutParams(param7);
        actionbutton.setBackgroundColor(Color.parseColor("#49416f"));

        // The two lighter strips, at the top and at the bottom edge, sit behind the action text
        // because they are added before it.
        View v = new View(getContext());
        // The upper strip is 250 units wide, centred in the 256-unit button with 3 units on each
        // side, and covers 4 to 36 units of the button's height.
        RelativeLayout.LayoutParams param8 = new RelativeLayout.LayoutParams((int)(250 * screenScaleRate), (int)(32 * screenScaleRate));
        param8.addRule(RelativeLayout.CENTER_HORIZONTAL);
        param8.setMargins(0, (int)(4 * screenScaleRate), 0, 0);
        v.setLayoutParams(param8);
        v.setBackgroundColor(Color.parseColor("#635992"));

        View v2 = new View(getContext());
        RelativeLayout.LayoutParams param9 = new RelativeLayout.LayoutParams((int)(250 * screenScaleRate), (int)(4 * screenScaleRate));
        // The bottom strip has no horizontal rule, so it sits at the button's left edge and leaves
        // a 6-unit gap on the right.
        param9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        v2.setLayoutParams(param9);
        v2.setBackgroundColor(Color.parseColor("#635992"));

        action = new TextView(getContext());
        // Full button width with centred gravity puts the text in the middle of the button.
        RelativeLayout.LayoutParams param10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param10.addRule(RelativeLayout.CENTER_VERTICAL);
        action.setLayoutParams(param10);
        action.setSingleLine();
        action.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        action.setTextColor(Color.WHITE);
        action.setGravity(Gravity.CENTER);
        action.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(36 * screenScaleRate));
        action.getPaint().setFakeBoldText(true);
        // Sample text; the test expects the shown ad's own call-to-action, "OPEN", in its place.
        action.setText("INSTALL");

        actionbutton.addView(v);
        actionbutton.addView(v2);
        actionbutton.addView(action);

        addView(actionbutton);
    }

}
