/*
 * The label in SelectRoomNativeAdContainer uses this view, so its single-line marquee keeps
 * scrolling while other views hold focus.
 */
package com.zenviro.facebook.nativead;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView whose MARQUEE ellipsize scrolls without focus: it always reports itself focused.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
