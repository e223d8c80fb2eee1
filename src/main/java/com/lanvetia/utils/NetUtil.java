/*
 * Reports the active network as none, Wi-Fi or mobile.
 */
package com.lanvetia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public enum NetState {
        NET_NO, NET_WIFI, NET_MOBILE
    }

    /**
     * No active network, or one that is not connected, gives NET_NO. Any connected type other than
     * Wi-Fi, such as Ethernet, is reported as NET_MOBILE.
     */
    public static NetState isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetState.NET_NO;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.NET_WIFI : NetState.NET_MOBILE;
    }
}
