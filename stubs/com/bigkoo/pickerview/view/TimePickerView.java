// Stand-in for PickerView's TimePickerView: one NumberPicker per field switched on by setType, kept within the range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] F = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar cur;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void buildWheels(LinearLayout parent) {
        for (int i = 0; i < 6; i++) {
            if (!o.type[i]) continue;
            wheels[i] = wheel(parent, "年月日时分秒".substring(i, i + 1));
            wheels[i].setOnValueChangedListener((p, oldVal, newVal) -> showDate(read()));
        }
        cur = o.date != null ? (Calendar) o.date.clone() : Calendar.getInstance();
        showDate(clamp(cur));
    }

    private Calendar clamp(Calendar c) {
        if (o.startDate != null && c.before(o.startDate)) return (Calendar) o.startDate.clone();
        if (o.endDate != null && c.after(o.endDate)) return (Calendar) o.endDate.clone();
        return c;
    }

    private Calendar read() {
        Calendar c = (Calendar) cur.clone();
        int day = wheels[2] != null ? wheels[2].getValue() : c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null && i != 2) c.set(F[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return clamp(c);
    }

    private void showDate(Calendar c) {
        cur = c;
        boolean atStart = o.startDate != null, atEnd = o.endDate != null;
        for (int i = 0; i < 6; i++) {
            int f = F[i], add = i == 1 ? 1 : 0;
            if (wheels[i] != null) {
                wheels[i].setMinValue((atStart ? o.startDate.get(f) : i == 0 ? 1900 : c.getActualMinimum(f)) + add);
                wheels[i].setMaxValue((atEnd ? o.endDate.get(f) : i == 0 ? 2100 : c.getActualMaximum(f)) + add);
                wheels[i].setValue(c.get(f) + add);
            }
            atStart = atStart && c.get(f) == o.startDate.get(f);
            atEnd = atEnd && c.get(f) == o.endDate.get(f);
        }
    }

    @Override
    protected void onSubmit(View v) {
        // The date keeps the milliseconds of the start date or of now, while PickerView parses the
        // wheels' text into a date of whole seconds.
        if (o.timeSelectListener != null) o.timeSelectListener.onTimeSelect(read().getTime(), v);
    }
}
