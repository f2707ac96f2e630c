/*
 * Tests the stock records screen, which shows in and out records on tabs of a ViewPager, each tab
 * a fragment with its own RecyclerView. Records are made through the API with move, the screen is
 * opened from Mine by openRecords, and rows are read through list from the current tab's fragment.
 * requests counts logged API requests, so a test can prove that no call was sent. Pages hold 10
 * rows: an upward drag of -600 loads the next page, and a downward drag at the top refreshes.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodsofstorage.StockTest;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class StockRecordsTest extends AppTest {
    /** How many calls of this API path the app has sent (its interceptor logs each request). */
    public static int requests(String path) {
        int n = 0;
        // A request counts when its log line starts with Request{ and contains /api/ followed by
        // the path.
        for (ShadowLog.LogItem l : ShadowLog.getLogs()) if (l.msg.startsWith("Request{") && l.msg.contains("/api/" + path)) n++;
        return n;
    }

    private static void move(Owner o, JsonObject goods, String path, int qty) {
        // goods_stock carries the quantity moved, and the call must answer code "1".
        assertEquals("1", o.call(path, "goods_id", goods.get("goodsId").getAsString(), "goods_stock", "" + qty).get("code").getAsString());
    }

    private static App openRecords() {
        App app = App.start(MainActivity.class, new Intent());
        app.idle(200);
        app.clickText("我的");
        app.click("cl_in_out_library_list");
        app.idleUntil(() -> app.top() instanceof GoodsOfStorageListActivity);
        return app;
    }

    private static RecyclerView list(App app) {
        ViewPager vp = (ViewPager) app.find("vp_main");
        // Takes the fragment at the pager's current position and finds recyclerView in its view.
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView().findViewById(R.id.recyclerView);
    }

    private static int rows(App app) {
        return list(app).getAdapter().getItemCount();
    }

    private static String row(App app, int i) {
        // Joins the name, quantity and date of the row at position i with single spaces;
        // findViewByPosition returns only rows that are laid out.
        View r = list(app).getLayoutManager().findViewByPosition(i);
        return ((TextView) r.findViewById(R.id.tv_name)).getText() + " " + ((TextView) r.findViewById(R.id.tv_number)).getText()
                + " " + ((TextView) r.findViewById(R.id.tv_date)).getText();
    }

    @Test
    public void inAndOutTabsListTheirRecordsAndPageInAtTheEnd() {
        Owner o = loggedIn();
        JsonObject cola = StockTest.addGoods(o, "可乐", "", 100);
        JsonObject tea = StockTest.addGoods(o, "绿茶", "", 100);
        // Twelve stock-ins of 1 to 12 units make 12 in-records, so the in tab has a second page of
        // 2.
        for (int i = 1; i <= 12; i++) move(o, cola, "stock/entering", i);
        move(o, cola, "stock/output", 3);
        move(o, tea, "stock/output", 4);
        // Rows show the date as yyyy-MM-dd, so records made now show today's date.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        App app = openRecords();
        app.idleUntil(() -> rows(app) == 10);
        // Newest first: the last stock-in, of 12 units, is row 0.
        assertEquals("可乐 12 " + today, row(app, 0));
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) == 12);
        // The out tab lists only its 2 records, with the tea's 4 (made last) above the cola's 3.
        app.clickText("出库");
        app.idleUntil(() -> rows(app) == 2);
        assertEquals("出库量", app.text("tv_center"));
        assertEquals("绿茶 4 " + today, row(app, 0));
        assertEquals("可乐 3 " + today, row(app, 1));
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextTry() throws Exception {
        Owner o = loggedIn();
        JsonObject cola = StockTest.addGoods(o, "可乐", "", 0);
        for (int i = 1; i <= 12; i++) move(o, cola, "stock/entering", i);
        App app = openRecords();
        app.idleUntil(() -> rows(app) == 10);
        // Page 2 is asked for while offline and fails, leaving 10 rows.
        offline(() -> {
            app.drag(app.find("refreshLayout"), -600);
            app.idle(300);
        });
        assertEquals(10, rows(app));
        // Back online, the next pull-up asks for page 2 again and gets the last 2 records.
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) == 12);
    }

    @Test
    public void aFirstPageThatFailedLoadsOnAPullUp() throws Exception {
        Owner o = loggedIn();
        move(o, StockTest.addGoods(o, "可乐", "", 0), "stock/entering", 1);
        App app = App.start(MainActivity.class, new Intent());
        app.idle(200);
        app.clickText("我的");
        // The records screen opens offline, so its first page fails; the pull-up that follows
        // loads that page's single record.
        offline(() -> {
            app.click("cl_in_out_library_list");
            app.idle(300);
        });
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) == 1);
    }

    @Test
    public void lastPageEndsPagingAndRefreshStartsAgainAtPageOne() {
        Owner o = loggedIn();
        JsonObject cola = StockTest.addGoods(o, "可乐", "", 0);
        for (int i = 1; i <= 12; i++) move(o, cola, "stock/entering", i);
        App app = openRecords();
        app.idleUntil(() -> rows(app) == 10);
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) == 12);
        // The number of list requests so far, kept to show that a pull-up past the last page sends
        // none.
        int asked = requests("my/stocklist");
        // Ten more records now exist on the server, but page 2 returned 2 rows, fewer than 10, and
        // so was the last page.
        for (int i = 13; i <= 22; i++) move(o, cola, "stock/entering", i);
        app.drag(app.find("refreshLayout"), -600);
        app.idle(300);
        assertEquals(12, rows(app));
        assertEquals("no request past the last page", asked, requests("my/stocklist"));
        // The list is scrolled to the top, then dragged down by 600 to refresh; the refresh starts
        // at page one, headed by the newest record, 22.
        list(app).scrollToPosition(0);
        app.idle(100);
        app.drag(app.find("refreshLayout"), 600);
        app.idleUntil(() -> rows(app) == 10 && row(app, 0).startsWith("可乐 22 "));
        app.drag(app.find("refreshLayout"), -600);
        // Pages two and three bring the count to 20 and then 22.
        app.idleUntil(() -> rows(app) >= 20);
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(app) == 22);
    }
}
