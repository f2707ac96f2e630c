// Stand-in for SmartShow's EnsureDialog: a message with confirm and cancel buttons.
package com.coder.zzq.smartshow.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

public class EnsureDialog extends SmartDialog {
    private CharSequence message;
    private int delaySeconds;

    public EnsureDialog message(CharSequence message) {
        this.message = message;
        return this;
    }

    public EnsureDialog secondsDelayConfirm(int seconds) {
        delaySeconds = seconds;
        return this;
    }

    public EnsureDialog cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public EnsureDialog confirmBtn(String text, DialogBtnClickListener l) {
        confirmText = text;
        confirmListener = l;
        return this;
    }

    public EnsureDialog cancelBtn(String text, DialogBtnClickListener l) {
        cancelText = text;
        cancelListener = l;
        return this;
    }

    @Override
    protected void build(Context c, LinearLayout root) {
        text(c, message, 16, root);
        addButtons(c, root);
    }

    @Override
    protected void onShow() {
        countDown(confirmButton, delaySeconds);
    }

    private void countDown(final Button b, final int s) {
        b.setEnabled(s <= 0);
        b.setText(s <= 0 ? confirmText : confirmText + "(" + s + ")");
        if (s > 0) b.postDelayed(() -> countDown(b, s - 1), 1000);
    }
}
