// Stand-in for PickerView's BasePickerView: a bottom Dialog with 取消 / title / 确定 over the wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions o;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        o = options;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(o.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(o.context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout bar = new LinearLayout(o.context);
            bar.setBackgroundColor(o.titleBgColor);
            button(bar, "取消", o.cancelColor).setOnClickListener(v -> dismiss());
            TextView title = new TextView(o.context);
            title.setText(o.title);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            button(bar, "确定", o.submitColor).setOnClickListener(v -> {
                onSubmit(v);
                dismiss();
            });
            root.addView(bar);
            LinearLayout wheels = new LinearLayout(o.context);
            wheels.setGravity(Gravity.CENTER);
            buildWheels(wheels);
            root.addView(wheels);
            dialog.setContentView(root);
            Window w = dialog.getWindow();
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Only the color's alpha is used, as the window's dim amount, while PickerView paints
            // the whole color as the background outside the picker.
            if (o.outSideColor != -1) w.setDimAmount(Color.alpha(o.outSideColor) / 255f);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    protected abstract void buildWheels(LinearLayout parent);

    protected abstract void onSubmit(View v);

    private Button button(LinearLayout bar, String text, int color) {
        Button b = new Button(o.context, null, android.R.attr.borderlessButtonStyle);
        b.setText(text);
        if (color != 0) b.setTextColor(color);
        bar.addView(b);
        return b;
    }

    protected NumberPicker wheel(LinearLayout parent, String label) {
        NumberPicker p = new NumberPicker(o.context);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 this stub drops the builder's text size and centre color, which
        // NumberPicker cannot set there, while PickerView always applies them.
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, o.textSizeContent,
                    o.context.getResources().getDisplayMetrics()));
            if (o.textColorCenter != 0) p.setTextColor(o.textColorCenter);
        }
        parent.addView(p);
        if (label != null) {
            TextView t = new TextView(o.context);
            t.setText(label);
            t.setPadding(0, 0, 16, 0);
            parent.addView(t);
        }
        return p;
    }
}
