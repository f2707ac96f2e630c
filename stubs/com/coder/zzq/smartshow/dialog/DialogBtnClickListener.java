// Stand-in for SmartShow's DialogBtnClickListener (button click of a SmartDialog).
package com.coder.zzq.smartshow.dialog;

public interface DialogBtnClickListener {
    void onBtnClick(SmartDialog dialog, int which, Object data);
}
