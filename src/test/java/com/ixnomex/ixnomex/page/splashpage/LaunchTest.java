package com.ixnomex.ixnomex.page.splashpage;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.SPStaticUtils;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.page.welcome.GuideActivity1;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

public class LaunchTest extends AppTest {
    @Test
    public void firstStartShowsTheGuideThenLogin() {
        App app = App.launch();
        app.idleUntil(() -> app.top() instanceof GuideActivity1);
        app.swipe("viewpager");
        app.swipe("viewpager");
        app.click("tv_go");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void aStoredUserGoesToMain() {
        SPStaticUtils.put("IS_FIRST", false);
        loggedIn();
        App app = App.launch();
        app.idleUntil(() -> app.top() instanceof MainActivity);
    }

    @Test
    public void noStoredUserGoesToLogin() {
        SPStaticUtils.put("IS_FIRST", false);
        App app = App.launch();
        app.idleUntil(() -> app.top() instanceof LoginActivity);
        assertNull(App.toast());
    }
}
