/*
 * Tests the unit picker opened from the add-goods screen. Its list, read row by row through the
 * adapter, must be grouped under pinyin initials, and tapping a unit must hand it back to the
 * base-unit field. The second test drags the sidrbar of a picker whose list failed to load offline
 * and checks that the screen stays open.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.addgoods.AddNewGoodsActvitiy;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

public class UnitActivityTest extends AppTest {
    @Test
    public void unitsListedByPinyinWithLetterHeadersAndPickedBack() {
        loggedIn();
        App app = App.start(AddNewGoodsActvitiy.class, new Intent());
        app.click("ll_base_unit");
        assertTrue(app.top() instanceof UnitActivity);
        assertEquals("基本单位", app.text("tv_title"));
        ListView list = (ListView) app.find("listView");
        app.idleUntil(() -> list.getAdapter() != null);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built with getView, so rows that are off screen are read too.
            View row = list.getAdapter().getView(i, null, list);
            TextView letter = row.findViewById(R.id.tv_catalog);
            // The tv_catalog letter is visible only on the first row of a group, so 斤 follows 件
            // under J with no letter of its own.
            if (letter.getVisibility() == View.VISIBLE) rows.append(letter.getText()).append(':');
            rows.append(((TextView) row.findViewById(R.id.tv_unit_name)).getText()).append(' ');
        }
        assertEquals("B:包 D:袋 G:个 H:盒 J:件 斤 P:瓶 Q:千克 T:桶 条 X:箱 Z:支 ", rows.toString());
        // Dragging up by 1000 scrolls 千克 onto the screen before it is clicked.
        app.drag(list, -1000);
        app.clickText("千克");
        assertTrue(app.top() instanceof AddNewGoodsActvitiy);
        assertEquals("千克", app.text("tv_base_unit"));
        // Only the base unit is set; the package unit stays empty.
        assertEquals("", app.text("tv_package_unit"));
    }

    @Test
    public void theLetterBarDoesNothingWhenTheListFailedToLoad() throws Exception {
        loggedIn();
        App app = startOffline(UnitActivity.class, new Intent());
        // A drag of 0 touches the sidrbar in place, with no loaded list behind it.
        app.drag(app.find("sidrbar"), 0);
        assertTrue(app.top() instanceof UnitActivity);
    }
}
