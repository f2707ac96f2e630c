/*
 * Abstract pass-through subclass of android.os.CountDownTimer; onTick and onFinish are left to
 * subclasses.
 */
package com.ixnomex.common.util;

public abstract class CountDownTimer extends android.os.CountDownTimer {

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
