/*
 * Tests the version check on the main screen and leaving the app with Back. serve sets the version
 * the server offers. When that version is newer, a dialog is shown, and its 立即更新 download ends in
 * an ACTION_VIEW intent for an APK whose content is read back through the content resolver. When
 * the version is the same, the test waits until update_status is stored and then finds no dialog.
 */
package com.ixnomex.ixnomex.page.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

import java.io.InputStream;
import java.util.Scanner;

public class UpdateCheckTest extends AppTest {
    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        serve("1.0.1", 7);
        loggedIn();
        App app = App.start(MainActivity.class, new Intent());
        app.idleUntil(() -> app.findText("V1.0.1") != null);
        assertEquals("发现新版本 1.0.1", app.text("tv_update_content"));
        app.clickText("立即更新");
        app.idleUntil(() -> app.external() != null);
        Intent install = app.external();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (InputStream in = app.top().getContentResolver().openInputStream(install.getData())) {
            // The \A delimiter makes the Scanner return the whole stream as one token, so the
            // downloaded file must be exactly ixnomex 1.0.1.
            assertEquals("ixnomex 1.0.1", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void theSameVersionShowsNoDialog() {
        loggedIn();
        App app = App.start(MainActivity.class, new Intent());
        // The storing of update_status is taken as the end of the check, and the 200 ms idle gives
        // any dialog time to appear.
        app.idleUntil(() -> SPStaticUtils.contains("update_status"));
        app.idle(200);
        assertNull(app.findText("立即更新"));
    }

    @Test
    public void backLeavesOnlyOnASecondPress() {
        loggedIn();
        App app = App.start(MainActivity.class, new Intent());
        // the tabs' loading dialogs have closed, so Back reaches the screen
        app.idleUntil(() -> app.roots().size() == 1);
        // The first Back only shows a toast and keeps the screen; the second closes it, leaving no
        // top activity.
        app.back();
        assertEquals("再按一次退出程序", App.toast());
        assertTrue(app.top() instanceof MainActivity);
        app.back();
        assertNull(app.top());
    }
}
