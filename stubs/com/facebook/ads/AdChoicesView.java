// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the AdChoices mark of a
// native ad, shown as a small labelled box.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    /**
     * The expandable flag is ignored and a click opens nothing.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }
}
