/*
 * Reads the app's own version name from the package manager, returning an empty string when the
 * package lookup fails.
 */
package com.ixnomex.ixnomex.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtil {

    /**
     * The installed versionName, e.g. "1.0.0"; "" if it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
