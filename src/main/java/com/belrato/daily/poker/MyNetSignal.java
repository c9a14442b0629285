/*
 * Reports the connected network's type through the context kept by SystemUtils, so
 * SystemUtils.init must have run before getNetWorkType is called.
 */
package com.belrato.daily.poker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sydelix.count.utils.SystemUtils;

/**
 * The type of the active network.
 */
public class MyNetSignal {

    /**
     * The active network's ConnectivityManager type (0 mobile, 1 Wi-Fi, ...), or -1 with no
     * connected network.
     */
    public static int getNetWorkType() {
        ConnectivityManager cm = (ConnectivityManager) SystemUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that exists but is not connected also yields -1.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
