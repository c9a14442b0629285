// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): the template sizes of a
// native ad view.
package com.facebook.ads;

public class NativeAdView {

    /**
     * Only this height here; the library has larger ones too.
     */
    public enum Type {
        HEIGHT_100
    }
}
