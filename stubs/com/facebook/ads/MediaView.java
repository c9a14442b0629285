// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the view of a native ad's
// media, shown as a solid placeholder.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(Color.rgb(90, 140, 90));
    }
}
