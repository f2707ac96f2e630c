// Stand-in for the wheel view's IPickerViewData: an option item that names itself.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
