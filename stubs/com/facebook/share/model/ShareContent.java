// Stand-in for the Facebook SDK (a sign-in and sharing service that needs Facebook's servers):
// what a dialog shares; this stand-in keeps it as the extras it hands the dialog's screen.
package com.facebook.share.model;

import android.os.Bundle;

public abstract class ShareContent {

    /**
     * All content sits in one Bundle here, whereas the Facebook SDK's ShareContent has typed
     * fields such as the content URL.
     */
    private final Bundle values = new Bundle();

    public Bundle getValues() {
        return values;
    }
}
