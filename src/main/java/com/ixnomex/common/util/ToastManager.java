/*
 * Shows a short toast with the given text.
 */
package com.ixnomex.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastManager {

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
