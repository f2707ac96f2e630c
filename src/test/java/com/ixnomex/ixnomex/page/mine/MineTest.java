/*
 * Tests the Mine tab: profile fields refreshed from my/profile over stale saved user data, logout
 * after a confirm dialog, a forced return to login when the same account logs in again elsewhere,
 * sending advice, and the about screen. mine() starts MainActivity and switches to the Mine tab,
 * and each test then works with that tab's rows by id.
 */
package com.ixnomex.ixnomex.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Toast;

import com.ixnomex.ixnomex.page.aboutus.AboutUsActivity;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.page.sendadvice.SendAdviceActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;
import com.ixnomex.user.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineTest extends AppTest {
    private static App mine() {
        App app = App.start(MainActivity.class, new Intent());
        app.clickText("我的");
        return app;
    }

    @Test
    public void mineShowsThePhoneAndEndTimeFromTheServer() {
        Owner o = loggedIn();
        UserBean stale = UserBean.getCurrentUser();
        // The saved user gets a blank phone and a past end time, so the values shown can only come
        // from the server.
        stale.setTelphone("");
        stale.setEndtime("2000-01-01");
        UserBean.saveCurrentUser(stale);
        String end = o.call("my/profile").getAsJsonObject("data").get("endtime").getAsString();
        App app = mine();
        // Waits until tv_endtime shows the server's endtime, then checks that the account field
        // shows the owner's phone.
        app.idleUntil(() -> app.text("tv_endtime").equals(end));
        assertEquals(o.phone, app.text("tv_account"));
    }

    @Test
    public void logoutAfterConfirmGoesToLoginWithoutUser() {
        loggedIn();
        App app = mine();
        app.click("cl_logout");
        assertNotNull(app.findText("确认要退出吗?"));
        app.clickText("确定");
        assertTrue(app.top() instanceof LoginActivity);
        // Logout clears the saved user as well as opening the login screen.
        assertNull(UserBean.getCurrentUser());
    }

    @Test
    public void anotherLoginMakesTheNextRequestGoBackToLogin() {
        Owner o = loggedIn();
        App app = mine();
        app.idle(500);
        // Logs in again outside the app with the same phone and password; the app's next request,
        // opening my orders, must then lead back to login.
        call("login/businesslogin", "telphone", o.phone, "password", o.password);
        app.click("cl_my_order");
        app.idleUntil(() -> app.top() instanceof LoginActivity);
        List<String> toasts = new ArrayList<>();
        // Every toast shown is read, so the check holds whichever toast came last.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) toasts.add(App.firstText(t.getView()));
        assertTrue(toasts.contains("登录失效,请重新登录"));
        assertNull(UserBean.getCurrentUser());
    }

    @Test
    public void adviceNeedsTextThenReachesTheServer() {
        Owner o = loggedIn();
        App app = mine();
        app.click("cl_advice");
        assertTrue(app.top() instanceof SendAdviceActivity);
        app.click("tv_submit");
        // Empty advice is refused with a toast.
        assertEquals("请输入您的建议.....", App.toast());
        app.type("et_advice", "希望能批量入库");
        app.click("tv_submit");
        app.idleUntil(() -> app.top() instanceof MainActivity);
        assertEquals("感谢您的建议,我们已经收到", App.toast());
        // server.advice holds exactly the one text sent for this phone.
        assertEquals(Arrays.asList("希望能批量入库"), server.advice(o.phone));
    }

    @Test
    public void aboutShowsTheVersionName() {
        loggedIn();
        App app = mine();
        app.click("cl_about");
        assertTrue(app.top() instanceof AboutUsActivity);
        // Shows version name 1.0.0 with its label, while the name field only has to be non-empty.
        assertEquals("版本号: 1.0.0", app.text("tv_about_version"));
        assertNotEquals("", app.text("tv_about_name"));
    }
}
