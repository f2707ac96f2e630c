/*
 * Checks that a picker shown with PickerUtil.showOptionPicker reports its choice to the listener
 * it was built with, even when a second picker with another listener is built before the click.
 */
package com.ixnomex.ixnomex.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerUtilTest {
    @Test
    public void anOptionPickerAnswersTheListenerItWasBuiltWith() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> got = new ArrayList<>();
        PickerUtil.showOptionPicker(activity, Arrays.asList("箱", "瓶"), (item, i) -> got.add("unit " + item)).show();
        ArrayList<View> ok = new ArrayList<>();
        // The lookup runs before the second call, so ok holds the 确定 button of the first picker
        // only.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        // This picker is made after the lookup and is never clicked, so its listener must not
        // receive the first picker's choice.
        PickerUtil.showOptionPicker(activity, Arrays.asList("红", "绿"), (item, i) -> got.add("colour " + item));
        ok.get(0).performClick();
        // No wheel is turned, so the expected choice is the first entry of the list, 箱.
        assertEquals("[unit 箱]", got.toString());
    }
}
