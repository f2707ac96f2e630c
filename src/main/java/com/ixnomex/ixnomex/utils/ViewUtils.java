/*
 * Returns the width of the screen size rectangle that ViewUtil.getScreenSize reports.
 */
package com.ixnomex.ixnomex.utils;

import android.content.Context;

import com.ixnomex.common.util.ViewUtil;

public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return ViewUtil.getScreenSize(context).width();
    }
}
