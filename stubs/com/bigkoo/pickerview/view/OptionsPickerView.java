// Stand-in for PickerView's OptionsPickerView: up to three option wheels, independent or linked.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Shows the wheels as platform NumberPicker views, unlike PickerView, which draws them with its
 * own WheelView class, so their look and scrolling differ from the library's.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<T> o1, n2, n3;
    private List<List<T>> o2;
    private List<List<List<T>>> o3;
    private boolean linked;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        o1 = options1;
        o2 = options2;
        o3 = options3;
        linked = true;
        if (wheels[0] != null) refresh(0);
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        o1 = options1;
        n2 = options2;
        n3 = options3;
        linked = false;
        if (wheels[0] != null) refresh(0);
    }

    private int val(int i) {
        return wheels[i] == null || wheels[i].getVisibility() != View.VISIBLE ? 0 : wheels[i].getValue();
    }

    private List<?> level(int i) {
        if (i == 0) return o1;
        if (!linked) return i == 1 ? n2 : n3;
        int a = val(0);
        if (i == 1) return o2 == null || a >= o2.size() ? null : o2.get(a);
        int b = val(1);
        return o3 == null || a >= o3.size() || b >= o3.get(a).size() ? null : o3.get(a).get(b);
    }

    private void refresh(int from) {
        for (int i = from; i < 3; i++) {
            List<?> l = level(i);
            NumberPicker p = wheels[i];
            p.setVisibility(l == null || l.isEmpty() ? View.GONE : View.VISIBLE);
            if (p.getVisibility() == View.GONE) continue;
            String[] names = new String[l.size()];
            for (int k = 0; k < names.length; k++) {
                Object item = l.get(k);
                names[k] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            p.setDisplayedValues(null);
            p.setMinValue(0);
            p.setMaxValue(names.length - 1);
            p.setDisplayedValues(names);
        }
    }

    @Override
    protected void buildWheels(LinearLayout parent) {
        for (int i = 0; i < 3; i++) {
            final int next = i + 1;
            wheels[i] = wheel(parent, null);
            wheels[i].setOnValueChangedListener((p, oldVal, newVal) -> {
                if (linked) refresh(next);
            });
        }
        refresh(0);
    }

    @Override
    protected void onSubmit(View v) {
        if (o.optionsSelectListener != null) o.optionsSelectListener.onOptionsSelect(val(0), val(1), val(2), v);
    }
}
