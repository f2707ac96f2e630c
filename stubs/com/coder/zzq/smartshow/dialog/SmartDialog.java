// Stand-in for SmartShow's SmartDialog: base of the builder dialogs, an android.app.Dialog built in code.
package com.coder.zzq.smartshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class SmartDialog {
    protected Dialog dialog;
    protected boolean cancelableOnTouchOutside = true;
    protected String confirmText = "确定", cancelText = "取消";
    protected DialogBtnClickListener confirmListener, cancelListener;
    protected Button confirmButton;
    private Activity owner;

    public void showInActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        if (dialog == null || owner != activity) {
            owner = activity;
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            int p = dp(activity, 16);
            root.setPadding(p, p, p, p / 2);
            build(activity, root);
            dialog.setContentView(root);
            dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 5 / 6,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        onShow();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    protected abstract void build(Context c, LinearLayout root);

    protected void onShow() {
    }

    protected Object data() {
        return null;
    }

    protected static int dp(Context c, float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, c.getResources().getDisplayMetrics());
    }

    protected static TextView text(Context c, CharSequence s, float sp, LinearLayout root) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(sp);
        t.setPadding(0, 0, 0, dp(c, 12));
        root.addView(t);
        return t;
    }

    protected void addButtons(Context c, LinearLayout root) {
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.END);
        button(row, cancelText, cancelListener, DialogInterface.BUTTON_NEGATIVE);
        confirmButton = button(row, confirmText, confirmListener, DialogInterface.BUTTON_POSITIVE);
        root.addView(row);
    }

    private Button button(LinearLayout row, String text, final DialogBtnClickListener l, final int which) {
        Button b = new Button(row.getContext(), null, android.R.attr.borderlessButtonStyle);
        b.setText(text);
        b.setOnClickListener(v -> {
            if (l != null) l.onBtnClick(this, which, data());
            else dismiss();
        });
        row.addView(b);
        return b;
    }
}
