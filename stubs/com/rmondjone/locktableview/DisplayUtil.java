// Stand-in for LockTableView's DisplayUtil: the screen metrics the caller stores, and px2dip.
package com.rmondjone.locktableview;

import android.content.Context;

public class DisplayUtil {
    public static float density;
    public static int densityDPI, screenWidthPx, screenhightPx, screenWidthDip, screenHightDip;

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
