/*
 * Shows short toasts from any thread by always calling Toast.makeText on the main looper, either
 * directly or through a posted Runnable.
 */
package com.ixnomex.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastCustom {

    /**
     * Short toast of text; callable from any thread, and with a null context (detached fragment).
     */
    public static void showText(Context context, final String text) {
        // The application context is used, so a pending toast does not hold the calling activity.
        // Utils.getApp() supplies a context when none is passed.
        final Context ctx = context != null ? context.getApplicationContext() : Utils.getApp();
        // Already on the main thread, so the toast is shown at once instead of being posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
