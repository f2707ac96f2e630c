// Stand-in for SmartShow's InputTextDialog: a title and a text field; confirm passes the typed text.
package com.coder.zzq.smartshow.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputTextDialog extends SmartDialog {
    private CharSequence title, hint;
    private int atMost;
    private boolean clearPerShow;
    private EditText input;

    public InputTextDialog title(CharSequence title) {
        this.title = title;
        return this;
    }

    public InputTextDialog hint(CharSequence hint) {
        this.hint = hint;
        return this;
    }

    public InputTextDialog inputAtMost(int count) {
        atMost = count;
        return this;
    }

    public InputTextDialog clearInputPerShow(boolean clear) {
        clearPerShow = clear;
        return this;
    }

    public InputTextDialog confirmBtn(String text, DialogBtnClickListener l) {
        confirmText = text;
        confirmListener = l;
        return this;
    }

    @Override
    protected void build(Context c, LinearLayout root) {
        if (title != null) text(c, title, 18, root);
        input = new EditText(c);
        input.setHint(hint);
        input.setMinLines(3);
        if (atMost > 0) input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(atMost)});
        root.addView(input);
        addButtons(c, root);
    }

    @Override
    protected void onShow() {
        if (clearPerShow) input.setText("");
    }

    @Override
    protected Object data() {
        return input.getText().toString();
    }
}
