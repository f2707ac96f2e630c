/*
 * Checks that the home tab's banner pages and scrolling messages match what index/banner returns,
 * and that clicking the second banner opens CustomWebActivity with that banner's href as its url
 * extra. The banner's pager is taken as the first child of the banner view.
 */
package com.ixnomex.ixnomex.page.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnomex.common.webview.CustomWebActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

public class HomeFragmentTest extends AppTest {
    @Test
    public void theBannerAndMessagesComeFromTheServerAndABannerOpensItsPage() {
        JsonObject home = loggedIn().call("index/banner").getAsJsonObject("data");
        JsonArray banners = home.getAsJsonArray("banner"), messages = home.getAsJsonArray("message");
        App app = App.start(MainActivity.class, new Intent());
        ViewPager pager = (ViewPager) ((ViewGroup) app.find("banner")).getChildAt(0);
        ViewGroup marquee = (ViewGroup) app.find("marquee_message");
        // Waits for 2 banner pages and 2 message views; the loop and index 1 below depend on the
        // server giving 2 of each.
        app.idleUntil(() -> pager.getAdapter().getCount() == 2 && marquee.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            assertEquals(messages.get(i).getAsString(), ((TextView) marquee.getChildAt(i)).getText().toString());
        }
        // Passing false jumps straight to page 1 without animation, so the click lands on banner
        // index 1.
        pager.setCurrentItem(1, false);
        app.idle(50);
        app.click("banner");
        assertTrue(app.top() instanceof CustomWebActivity);
        assertEquals(banners.get(1).getAsJsonObject().get("href").getAsString(), app.top().getIntent().getStringExtra("url"));
    }
}
