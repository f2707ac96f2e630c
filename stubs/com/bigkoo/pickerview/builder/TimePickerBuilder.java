// Stand-in for PickerView's TimePickerBuilder: collects the date picker's settings.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions o = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        o.context = context;
        o.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) { o.type = type; return this; }

    public TimePickerBuilder setDate(Calendar date) { o.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) { o.startDate = start; o.endDate = end; return this; }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) { return this; }

    /**
     * This is ignored because the stub always shows a Dialog, while PickerView adds a non-dialog
     * picker to this view group.
     */
    public TimePickerBuilder setDecorView(ViewGroup decorView) { return this; }

    /**
     * This is ignored here, while PickerView sets it as the wheels' divider color.
     */
    public TimePickerBuilder setDividerColor(int color) { return this; }

    public TimePickerBuilder setContentTextSize(int sp) { o.textSizeContent = sp; return this; }

    public TimePickerBuilder setCancelColor(int color) { o.cancelColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { o.submitColor = color; return this; }

    public TimePickerBuilder setTitleBgColor(int color) { o.titleBgColor = color; return this; }

    public TimePickerBuilder setTextColorCenter(int color) { o.textColorCenter = color; return this; }

    public TimePickerBuilder setOutSideColor(int color) { o.outSideColor = color; return this; }

    public TimePickerView build() {
        return new TimePickerView(o);
    }
}
