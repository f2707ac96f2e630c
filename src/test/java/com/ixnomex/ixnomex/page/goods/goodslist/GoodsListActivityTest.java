/*
 * Drives the goods list screen under Robolectric against the server that the owner from loggedIn()
 * talks to: goods are seeded through the API, the screen is opened, and what the RecyclerView
 * shows is compared with what the server answers. Paging is exercised by scrolling to the bottom
 * with toEnd and waiting on rows, which reads the adapter's item count; the shown pages hold 10
 * rows each, so 12 seeded goods appear as 10 and then 12. The row helper finds an item's root view
 * by its title so that its buttons can be clicked, and StockTest uses it too.
 */
package com.ixnomex.ixnomex.page.goods.goodslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonArray;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

public class GoodsListActivityTest extends AppTest {
    @Test
    public void goodsListPagesDeletesAndShowsQrCode() throws Exception {
        SPStaticUtils.put("IS_FIRST", false);
        Owner o = loggedIn();
        seed(o, 1, 12);
        App app = App.launch();
        app.idleUntil(() -> app.findText("我的") != null);
        app.clickText("我的");
        app.click("cl_goods_list");
        assertTrue(app.top() instanceof GoodsListActivity);
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        // The first page fills 10 rows, and one scroll to the end loads the remaining 2 of the 12
        // seeded goods.
        app.idleUntil(() -> rows(list) == 10);
        toEnd(app, list);
        app.idleUntil(() -> rows(list) == 12);
        // The list shows the newest goods first, so 商品01 is the last row; this scroll brings it
        // into view before its delete button is clicked.
        toEnd(app, list);

        row(app, "商品01").findViewById(R.id.tv_goods_del).performClick();
        app.idleUntil(() -> app.findText("确认要删除吗?") != null);
        app.clickText("确定");
        app.idleUntil(() -> "商品删除成功".equals(App.toast()));
        // With 11 goods left and 10 on a page, page 2 of my/shopping holds a single item, and that
        // item is 商品02, the oldest one remaining.
        JsonArray left = o.call("my/shopping", "page", "2").getAsJsonObject("data").getAsJsonArray("goodsList");
        assertEquals(1, left.size());
        assertEquals("商品02", left.get(0).getAsJsonObject().get("goods_title").getAsString());
        // Ten rows headed by 商品12 show that the list was reloaded from page one after the delete.
        app.idleUntil(() -> rows(list) == 10 && app.findText("商品12") != null);

        row(app, "商品12").findViewById(R.id.tv_goods_qrcode).performClick();
        app.idle(100);
        ImageView qr = (ImageView) app.find("iv_qr_code");
        assertTrue(app.findText("商品12") != null);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row after row, and ZXing decodes the QR text
        // from those pixels.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // Item 0 of page 1 is 商品12, the newest goods, so its qrcode field must equal the decoded
        // text.
        String qrcode = o.call("my/shopping", "page", "1").getAsJsonObject("data").getAsJsonArray("goodsList")
                .get(0).getAsJsonObject().get("qrcode").getAsString();
        assertEquals(qrcode, text);
    }

    @Test
    public void loadMoreStopsAtLastPageAndPullRefreshRestartsAtPageOne() {
        Owner o = loggedIn();
        seed(o, 1, 15);
        App app = App.start(GoodsListActivity.class, new Intent().putExtra("pageType", "mine"));
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        app.idleUntil(() -> rows(list) == 10);
        toEnd(app, list);
        app.idleUntil(() -> rows(list) == 15);
        // Ten more goods now exist on the server, but the screen has already loaded a short last
        // page (15 = 10 + 5).
        seed(o, 16, 25);
        toEnd(app, list);
        // The wait gives any load time to finish; the count staying at 15 and 商品25 being absent
        // show that no further page was asked for.
        app.idle(500);
        assertEquals(15, rows(list));
        assertNull(app.findText("商品25"));

        // The list is scrolled back to the top first, and a downward drag of 300 then pulls to
        // refresh.
        list.scrollToPosition(0);
        app.idle(50);
        app.drag(app.find("refreshLayout"), 300);
        // The refresh restarts at page one, which now begins with the newest goods, 商品25.
        app.idleUntil(() -> rows(list) == 10 && app.findText("商品25") != null);
        // The loop runs for n = 20 and n = 25: each scroll adds one page, 10 + 10 = 20, then 20 +
        // 5 = 25.
        for (int n = 20; n <= 25; n += 5) {
            toEnd(app, list);
            // The changing n is copied into a final local so that the lambda can capture it.
            final int want = n;
            app.idleUntil(() -> rows(list) == want);
        }
        // Page three was short, so this scroll must leave the count at 25.
        toEnd(app, list);
        app.idle(500);
        assertEquals(25, rows(list));
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextTry() throws Exception {
        seed(loggedIn(), 1, 12);
        // The screen starts offline so its first load fails; the pull-up of -600 then brings in
        // the first 10 rows.
        App app = startOffline(GoodsListActivity.class, new Intent().putExtra("pageType", "mine"));
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(list) == 10);
        // Page 2 is asked for while offline and fails, so the list keeps its 10 rows.
        offline(() -> {
            toEnd(app, list);
            app.idle(300);
        });
        assertEquals(10, rows(list));
        // The next pull-up asks for page 2 again rather than page 3, so the 2 remaining goods
        // appear.
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> rows(list) == 12);
    }

    private static void seed(Owner o, int from, int to) {
        // A category 饮料 is added on every call, and the goods go into whichever category
        // my/shoptypes lists first.
        o.call("my/addshoptype", "pid", "0", "cate_title", "饮料");
        String cate = o.call("my/shoptypes").getAsJsonArray("data").get(0).getAsJsonObject().get("cate_id").getAsString();
        for (int i = from; i <= to; i++) {
            // Titles are padded to two digits, so i = 1 gives 商品01; each goods has 12 bottles to a
            // box and a stock of 5.
            o.call("shop/addshop", "goods_title", String.format("商品%02d", i), "cate_id", cate, "goods_zbasic", "箱",
                    "goods_basic", "瓶", "goods_basicnum", "12", "buy_price", "3", "package_stock", "5");
        }
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items, not laid-out children, so rows that are off screen count too; the
        // result is 0 before an adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void toEnd(App app, RecyclerView list) {
        // A scroll of 100000 px reaches the bottom of any seeded list, and the 50 ms idle lets the
        // screen react.
        list.scrollBy(0, 100000);
        app.idle(50);
    }

    public static View row(App app, String title) {
        // Walks up from the title's view until its parent is the RecyclerView, which gives the
        // item's root view; findText returning null makes this throw.
        View v = app.findText(title);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }
}
