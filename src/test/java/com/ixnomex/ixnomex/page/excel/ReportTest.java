/*
 * Tests the monthly stock report tab of the main screen: a paged, per-goods table that loads more
 * on an upward drag, refreshes on a downward drag, opens goods when a row is tapped, and exports
 * the month as a shared CSV file. Goods and stock movements are set up through the API, then the
 * table's rows are read back as cell text joined by '|'. Each page holds 10 rows, so the 12- and
 * 22-goods setups cover a short last page. requests, from StockRecordsTest, counts the calls made
 * to a given path, which proves that no page is fetched past the end.
 */
package com.ixnomex.ixnomex.page.excel;

import static com.ixnomex.ixnomex.page.goods.goodsofstoragelist.StockRecordsTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnomex.ixnomex.page.goods.addgoods.AddNewGoodsActvitiy;
import com.ixnomex.ixnomex.page.goods.goodsofstorage.StockTest;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;
import com.rmondjone.xrecyclerview.XRecyclerView;

import org.junit.Test;

import java.io.InputStream;
import java.util.Scanner;

public class ReportTest extends AppTest {
    /**
     * Cola starts with stock 10, gets 5 in and 2 out, giving a row of 10, 5, 2 and a balance of
     * 13; at the 2.50 price shown, 13 × 2.50 = 32.50. Goods 2..count start with stock i and have
     * no movements.
     */
    private static Owner shopWithGoods(int count) {
        Owner o = loggedIn();
        JsonObject cola = StockTest.addGoods(o, "可乐", "", 10);
        o.call("stock/entering", "goods_id", cola.get("goodsId").getAsString(), "goods_stock", "5");
        o.call("stock/output", "goods_id", cola.get("goodsId").getAsString(), "goods_stock", "2");
        for (int i = 2; i <= count; i++) StockTest.addGoods(o, "商品" + i, "", i);
        return o;
    }

    private static App openReport() {
        App app = App.start(MainActivity.class, new Intent());
        app.idle(200);
        app.clickText("报表");
        return app;
    }

    /**
     * The recycler is nested in contentView; this walks down through the last child of each group
     * until it reaches the XRecyclerView.
     */
    private static XRecyclerView table(App app) {
        View v = app.find("contentView");
        while (!(v instanceof XRecyclerView)) v = ((ViewGroup) v).getChildAt(((ViewGroup) v).getChildCount() - 1);
        return (XRecyclerView) v;
    }

    private static int rows(App app) {
        return table(app).getAdapter().getItemCount();
    }

    /**
     * Scrolls first because the layout manager only holds views for visible positions;
     * findViewByPosition would return null for an off-screen row. Each cell is followed by '|', so
     * the empty remark column ends a row with "||".
     */
    private static String row(App app, int i) {
        table(app).scrollToPosition(i);
        app.idle(50);
        ViewGroup r = (ViewGroup) table(app).getLayoutManager().findViewByPosition(i);
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < r.getChildCount(); c++) sb.append(((TextView) r.getChildAt(c)).getText()).append('|');
        return sb.toString();
    }

    @Test
    public void tableShowsThisMonthPerGoodsLoadsMoreAndOpensTheGoods() {
        shopWithGoods(12);
        App app = openReport();
        app.idleUntil(() -> rows(app) == 10);
        assertEquals("可乐|瓶|2.50|10|5|2|13|32.50||", row(app, 0));
        // Goods 2 has stock 2 and no movements, so its value is 2 × 2.50 = 5.00.
        assertEquals("商品2|瓶|2.50|2|0|0|2|5.00||", row(app, 1));
        // A drag upward reaches the end of the table and loads page 2, which holds the remaining 2
        // of 12 goods.
        app.drag(table(app), -600);
        app.idleUntil(() -> rows(app) == 12);
        // Goods 12 has stock 12, worth 12 × 2.50 = 30.00.
        assertEquals("商品12|瓶|2.50|12|0|0|12|30.00||", row(app, 11));
        table(app).getLayoutManager().findViewByPosition(11).performClick();
        app.idleUntil(() -> app.top() instanceof AddNewGoodsActvitiy
                && "商品12".equals(app.text("et_goods_names")));
    }

    @Test
    public void lastPageEndsLoadingAndRefreshStartsAgainAtPageOne() {
        Owner o = shopWithGoods(12);
        App app = openReport();
        app.idleUntil(() -> rows(app) == 10);
        app.drag(table(app), -600);
        app.idleUntil(() -> rows(app) == 12);
        // Page 2 held only 2 rows, fewer than 10, so the list counts as ended; the 10 goods added
        // now must not appear through load-more.
        for (int i = 13; i <= 22; i++) StockTest.addGoods(o, "商品" + i, "", i);
        app.drag(table(app), -600);
        app.idle(300);
        assertEquals(12, rows(app));
        assertEquals("no request past the last page", 0, requests("export/index?page=3"));
        table(app).scrollToPosition(0);
        app.idle(100);
        // A downward drag at the top refreshes from page 1 and clears the ended state, so two more
        // loads reach all 22 goods.
        app.drag(table(app), 600);
        app.idleUntil(() -> rows(app) == 10);
        app.drag(table(app), -600);
        app.idleUntil(() -> rows(app) >= 20);
        app.drag(table(app), -600);
        app.idleUntil(() -> rows(app) == 22);
    }

    @Test
    public void anEmptyPageEmptiesTheTableAndAPullLoadsAgain() {
        Owner o = loggedIn();
        JsonObject cola = StockTest.addGoods(o, "可乐", "", 10);
        App app = openReport();
        app.idleUntil(() -> rows(app) == 1);
        // With its only goods deleted, a refresh returns an empty page, and the table must drop
        // the old row rather than keep it.
        o.call("shop/del_shop", "goods_id", cola.get("goodsId").getAsString());
        app.drag(table(app), 600);
        app.idleUntil(() -> rows(app) == 0);
        StockTest.addGoods(o, "雪碧", "", 5);
        app.drag(table(app), 600);
        app.idleUntil(() -> rows(app) == 1);
    }

    @Test
    public void exportDownloadsTheMonthAndSharesTheFile() throws Exception {
        Owner o = shopWithGoods(1);
        App app = openReport();
        app.click("tv_export");
        app.clickText("确定");
        app.idleUntil(() -> app.external() != null);
        assertEquals("下载成功", App.toast());
        Intent chooser = app.external();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose EXTRA_STREAM is the downloaded file's Uri,
        // read here through the content resolver.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.top().getContentResolver().openInputStream(file)) {
            // The \A delimiter makes Scanner return the whole stream as a single token.
            String csv = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(csv, csv.startsWith("货品名称,单位,单价,上期结余,本期入库,本期出库,本期结余,库存金额,备注\n可乐,瓶,2.50,10,5,2,13,32.50,"));
        }
        // The export also records one document for the account on the server.
        assertEquals(1, o.call("my/documents", "page", "1").getAsJsonObject("data").getAsJsonArray("documentsList").size());
    }
}
