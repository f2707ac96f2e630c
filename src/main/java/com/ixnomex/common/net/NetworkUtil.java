/*
 * Helpers that check connectivity and read the device's MAC address.
 */
package com.ixnomex.common.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ixnomex.common.util.AppUtil;

import java.io.FileNotFoundException;

public class NetworkUtil {


    /**
     * True when there is an active network that is connected or connecting. False when there is no
     * active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = conn.getActiveNetworkInfo();

        if (net != null && net.isConnectedOrConnecting())
            return true;
        else
            return false;
    }

    /**
     * Caches the MAC address for the process. An empty or null value makes the next call look it
     * up again.
     */
    private static String mac = "";

    /**
     * Tries AppUtil's file lookup first and falls back to WifiManager only if that yields nothing
     * and context is non-null. A found value is returned from the cache on later calls.
     */
    public static String getMacAddress(Context context) {
        if (!TextUtils.isEmpty(mac)){
            return mac;
        }
        try {
            mac = AppUtil.getMacFromFile();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(mac) && context!=null) {

            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            WifiInfo info = wifi.getConnectionInfo();

            mac = info.getMacAddress();
        }
        return mac;
    }

}
