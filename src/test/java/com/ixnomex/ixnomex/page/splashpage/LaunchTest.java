/*
 * Checks where the app goes after launch: the guide pages on a first start, and the main or login
 * screen once the "IS_FIRST" flag is false. The first three tests go through App, which grants
 * every requested permission and follows each started screen. The last test builds SplashActivity
 * directly with Robolectric instead. It sees the system permission request, answers it with
 * denials through the RxPermissions fragment, and checks that nothing else starts.
 */
package com.ixnomex.ixnomex.page.splashpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.ixnomex.PermissionContant;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.page.welcome.GuideActivity1;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {
    @Test
    public void firstStartShowsTheGuideThenLogin() {
        App app = App.launch();
        // idleUntil keeps running the main looper and following started screens until the guide is
        // on top, so a splash delay is waited out; it fails after 10 s.
        app.idleUntil(() -> app.top() instanceof GuideActivity1);
        // find only returns views that are shown, so tv_go must be visible after these two page
        // moves.
        app.swipe("viewpager");
        app.swipe("viewpager");
        app.click("tv_go");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void aStoredUserGoesToMain() {
        // A false flag skips the guide path taken by the first test.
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
        // No toast is shown on the way to the login screen.
        assertNull(App.toast());
    }

    @Test
    public void permissionsDeniedForGoodAreNotAskedForAgain() {
        SPStaticUtils.put("IS_FIRST", false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without App's grants, the first thing the splash starts is the system permission
        // request.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).getNextStartedActivity().getAction());
        // Every result handed back is a denial.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        ((RxPermissions.AskFragment) splash.getFragmentManager().findFragmentByTag("RxPermissions"))
                .onRequestPermissionsResult(1, PermissionContant.ALLPermission, denied);
        // Nothing is started after the denials: no second request and no next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
