/*
 * Tests stocking a goods in and out. Each test creates goods through the server API with addGoods,
 * opens the scan screen from a home button with openScan, and then feeds the scanner a barcode or
 * QR code or picks from the goods list. showsGoods checks the GoodsOfStorageActivity fields before
 * a submit. The stock helper reads package_stock from the server's goods detail, so each stock
 * assertion proves that the booking reached the server and not only the screen. StockRecordsTest
 * reuses addGoods.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstorage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnomex.common.util.scancode.CommonScanActivity;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodslist.GoodsListActivity;
import com.ixnomex.ixnomex.page.goods.goodslist.GoodsListActivityTest;
import com.ixnomex.ixnomex.page.goods.goodsofstoragelist.StockRecordsTest;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

public class StockTest extends AppTest {
    /** Adds a goods (category 饮料, units 箱/瓶) through the server API; answers its row of my/shopping. */
    public static JsonObject addGoods(Owner o, String title, String brCode, int stock) {
        JsonArray cates = o.call("my/shoptypes").getAsJsonArray("data");
        // A category is created only when none exists, so later calls reuse the first category
        // that is listed.
        if (cates.size() == 0) {
            o.call("my/addshoptype", "pid", "0", "cate_title", "饮料");
            cates = o.call("my/shoptypes").getAsJsonArray("data");
        }
        String cate = cates.get(0).getAsJsonObject().get("cate_id").getAsString();
        // Each goods has 24 bottles to a box; asserting code "1" makes a refused add fail here and
        // not in a later step.
        assertEquals("1", o.call("shop/addshop", "goods_title", title, "br_code", brCode, "cate_id", cate, "goods_zbasic", "箱",
                "goods_basic", "瓶", "goods_basicnum", "24", "buy_price", "2.50", "package_stock", "" + stock).get("code").getAsString());
        // Takes item 0 of page 1 as the goods just added, which relies on my/shopping listing the
        // newest goods first.
        return o.call("my/shopping", "page", "1").getAsJsonObject("data").getAsJsonArray("goodsList").get(0).getAsJsonObject();
    }

    static long stock(Owner o, JsonObject goods) {
        // Looks the goods up by its goodsId and reads package_stock as a long, so "10" gives 10.
        return o.call("shop/get_shopdetailes", "goods_id", goods.get("goodsId").getAsString())
                .getAsJsonObject("data").get("package_stock").getAsLong();
    }

    private static App openScan(String homeButton) {
        // After a 200 ms idle it clicks the given home button and waits for the scanner;
        // imgVew_in_of_library leads to stocking in and imgVew_out_of_library to stocking out.
        App app = App.start(MainActivity.class, new Intent());
        app.idle(200);
        app.click(homeButton);
        app.idleUntil(() -> app.top() instanceof CommonScanActivity);
        return app;
    }

    private static void showsGoods(App app, String name, String stock) {
        // Waits until the stock screen is on top and shows this goods, then checks the base unit 瓶
        // that addGoods sets and the current stock as text.
        app.idleUntil(() -> app.top() instanceof GoodsOfStorageActivity && name.equals(app.text("tv_goods_name")));
        assertEquals("瓶", app.text("tv_base_unit"));
        assertEquals(stock, app.text("tv_current_storage"));
    }

    @Test
    public void stockInByScannedBarcode() throws Exception {
        Owner o = loggedIn();
        JsonObject cola = addGoods(o, "可乐", "6901234567892", 10);
        JsonObject tea = addGoods(o, "绿茶", "6909876543210", 3);
        App app = openScan("imgVew_in_of_library");
        app.scan("6901234567892");
        showsGoods(app, "可乐", "10");
        // Submitting with no quantity shows an error and books nothing.
        app.click("tv_submit");
        assertEquals("请填写入库数量", app.text("tv_error"));
        app.type("tv_number", "5");
        app.type("tv_note", "补货");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("入库成功,是否继续入库?") != null);
        // On the server, 10 + 5 = 15.
        assertEquals(15, stock(o, cola));
        // Confirming continues stocking in by returning to the scanner.
        app.clickText("确定");
        app.idleUntil(() -> app.top() instanceof CommonScanActivity);
        app.scan("6909876543210");
        showsGoods(app, "绿茶", "3");
        // The quantity field is cleared for the next goods, so the 5 entered for the cola is not
        // reused.
        assertEquals("", app.text("tv_number"));
        app.type("tv_number", "2");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("入库成功,是否继续入库?") != null);
        assertEquals(5, stock(o, tea));
        // The tea now has 3 + 2 = 5 and the cola is still 15, so the second booking went only to
        // the tea.
        assertEquals(15, stock(o, cola));
    }

    @Test
    public void anUnknownBarcodeIsToldAndNothingIsBooked() throws Exception {
        loggedIn();
        App app = openScan("imgVew_in_of_library");
        // No goods carries this barcode, so a 商品不存在 toast is shown.
        app.scan("6900000000000");
        app.idleUntil(() -> "商品不存在".equals(App.toast()));
        app.type("tv_number", "5");
        app.click("tv_submit");
        // With no goods chosen, the screen refuses to submit, and requests finds no logged
        // stock/entering call.
        assertEquals("请先扫码或选择商品", app.text("tv_error"));
        assertEquals(0, StockRecordsTest.requests("stock/entering"));
    }

    @Test
    public void stockInByScannedQrCode() throws Exception {
        Owner o = loggedIn();
        // Without a barcode, only the qrcode that the server issued can identify this goods.
        JsonObject cola = addGoods(o, "可乐", "", 10);
        App app = openScan("imgVew_in_of_library");
        app.scan(cola.get("qrcode").getAsString());
        showsGoods(app, "可乐", "10");
        app.type("tv_number", "7");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("入库成功,是否继续入库?") != null);
        // On the server, 10 + 7 = 17.
        assertEquals(17, stock(o, cola));
        // Cancelling the continue dialog returns to the main screen.
        app.clickText("取消");
        app.idleUntil(() -> app.top() instanceof MainActivity);
    }

    @Test
    public void stockInByPickingFromTheList() throws Exception {
        Owner o = loggedIn();
        JsonObject cola = addGoods(o, "可乐", "", 10);
        addGoods(o, "绿茶", "", 3);
        App app = openScan("imgVew_in_of_library");
        // The list is opened from the scanner, and each row's select button hands that goods back
        // to the stock screen.
        app.clickText("从列表选择");
        app.idleUntil(() -> app.top() instanceof GoodsListActivity && app.findText("可乐") != null);
        GoodsListActivityTest.row(app, "可乐").findViewById(R.id.tv_goods_select).performClick();
        showsGoods(app, "可乐", "10");
        app.type("tv_number", "1");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("入库成功,是否继续入库?") != null);
        // On the server, 10 + 1 = 11.
        assertEquals(11, stock(o, cola));
    }

    @Test
    public void cancelOnTheScanScreenClosesTheStockScreen() {
        loggedIn();
        App app = openScan("imgVew_in_of_library");
        // Cancelling on the scanner closes both the scanner and the stock screen.
        app.click("scan_cancel");
        app.idleUntil(() -> app.top() instanceof MainActivity);
    }

    @Test
    public void stockOutRefusesMoreThanTheStock() throws Exception {
        Owner o = loggedIn();
        JsonObject cola = addGoods(o, "可乐", "6901234567892", 10);
        App app = openScan("imgVew_out_of_library");
        app.scan("6901234567892");
        showsGoods(app, "可乐", "10");
        // The 出库数量 label shows that this is the stock-out form.
        assertEquals("出库数量", app.text("tv_temp"));
        app.type("tv_number", "11");
        app.click("tv_submit");
        // A quantity of 11 exceeds the stock of 10; once submit is clickable again the request has
        // ended without the success dialog and the stock is still 10.
        app.idleUntil(() -> app.find("tv_submit").isClickable());
        assertEquals(null, app.findText("出库成功,是否继续出库?"));
        assertEquals(10, stock(o, cola));
        app.type("tv_number", "4");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("出库成功,是否继续出库?") != null);
        // On the server, 10 − 4 = 6.
        assertEquals(6, stock(o, cola));
    }
}
