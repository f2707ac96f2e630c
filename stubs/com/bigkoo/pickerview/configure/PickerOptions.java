// Stand-in for PickerView's PickerOptions: what the builders collect for the picker dialogs.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int cancelColor, submitColor, titleBgColor = 0xFFF5F5F5, textColorCenter, outSideColor = -1;
    public int textSizeContent = 18;
    public String title = "";
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
}
