/*
 * Tests the add-goods screen against the server: a full add with a camera photo, category and unit
 * pickers; editing an existing goods and then adding a new one from the same screen; and a photo
 * upload that fails once before the next one succeeds. Each flow is checked by reading the goods
 * back through the API, not only from the screen. Photo uploads finish in the background, so the
 * tests wait on the activity's private goodsLogoUrl field, read through reflection, rather than on
 * a view.
 */
package com.ixnomex.ixnomex.page.goods.addgoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.GoodsTypeClassListActivity;
import com.ixnomex.ixnomex.page.goods.packageunit.UnitActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AddNewGoodsActvitiyTest extends AppTest {
    @Test
    public void addGoodsWithPhotoCategoryAndUnits() throws Exception {
        // Written before App.launch so the launched app finds the preference from its first
        // screen.
        SPStaticUtils.put("IS_FIRST", false);
        Owner o = loggedIn();
        o.call("my/addshoptype", "pid", "0", "cate_title", "饮料");
        o.call("my/addshoptype", "pid", "0", "cate_title", "零食");
        // The first category in the tree becomes the parent of a sub-category, so the picker must
        // show a nested entry as well as the two top-level ones.
        String drinks = o.call("my/shoptypes").getAsJsonArray("data").get(0).getAsJsonObject().get("cate_id").getAsString();
        o.call("my/addshoptype", "pid", drinks, "cate_title", "碳酸饮料");
        App app = App.launch();
        app.idleUntil(() -> app.findText("首页") != null);
        app.clickText("首页");
        app.click("imgVew_add_goods");
        assertTrue(app.top() instanceof AddNewGoodsActvitiy);
        app.click("tv_submit");
        // Submitting with no name is refused in the app and the message is shown in tv_error, not
        // as a toast.
        assertEquals("请填写商品名称", app.text("tv_error"));

        app.click("imgVew_goods");
        app.clickText("拍照上传");
        // photo() answers the camera request, and the activity then uploads the picture;
        // goodsLogoUrl turns non-empty only when that upload returns.
        app.photo();
        app.idleUntil(() -> !ReflectionHelpers.<String>getField(app.top(), "goodsLogoUrl").isEmpty());

        app.click("ll_goods_class");
        assertTrue(app.top() instanceof GoodsTypeClassListActivity);
        app.idleUntil(() -> app.findText("碳酸饮料") != null);
        assertTrue(app.findText("饮料") != null && app.findText("零食") != null);
        app.clickText("碳酸饮料");
        app.click("ll_package_unit");
        assertTrue(app.top() instanceof UnitActivity);
        // The unit list is loaded before it can be picked from; the 包 entry shows it arrived.
        app.idleUntil(() -> app.findText("包") != null);
        // 箱 lies below the first screen of the unit list, so the list is dragged up before
        // clicking it.
        app.drag(app.find("listView"), -1000);
        app.clickText("箱");
        app.click("ll_base_unit");
        app.idleUntil(() -> app.findText("包") != null);
        app.clickText("个");
        assertTrue(app.top() instanceof AddNewGoodsActvitiy);
        // All three picker results come back to the same add-goods activity and are shown
        // together.
        assertEquals("碳酸饮料", app.text("tv_goods_class"));
        assertEquals("箱", app.text("tv_package_unit"));
        assertEquals("个", app.text("tv_base_unit"));

        app.type("et_goods_names", "可乐");
        app.type("et_goods_code", "6901234567892");
        app.type("et_unit_number", "24");
        app.type("et_purchase_price", "2.5");
        app.type("et_cuerrent_stock", "10");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("添加成功,是否继续添加?") != null);

        // The newest goods is first in page 1 of the shopping list; its id fetches the full
        // details.
        JsonObject g = o.call("my/shopping", "page", "1").getAsJsonObject("data").getAsJsonArray("goodsList").get(0).getAsJsonObject();
        JsonObject d = o.call("shop/get_shopdetailes", "goods_id", g.get("goodsId").getAsString()).getAsJsonObject("data");
        assertEquals("可乐", d.get("goods_title").getAsString());
        assertEquals("6901234567892", d.get("br_code").getAsString());
        assertEquals("碳酸饮料", d.get("cate_title").getAsString());
        assertEquals("箱", d.get("goods_zbasic").getAsString());
        assertEquals("个", d.get("goods_basic").getAsString());
        assertEquals(24, d.get("goods_basicnum").getAsInt());
        // The typed price 2.5 is stored as "2.50".
        assertEquals("2.50", d.get("buy_price").getAsString());
        assertEquals(10, d.get("package_stock").getAsInt());
        String logo = d.get("goods_logo").getAsString();
        // The stored logo is an http URL under /files/ named luban_ plus digits with a .jpg
        // suffix.
        assertTrue(logo, logo.matches("http://.*/files/luban_\\d+\\.jpg"));
        // A plain OkHttpClient fetches the logo to prove the uploaded file is really served as a
        // JPEG.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(logo).build()).execute()) {
            assertEquals(200, r.code());
            assertEquals("image/jpeg", r.header("Content-Type"));
        }
    }

    @Test
    public void editGoodsKeepsItsUnits() {
        Owner o = loggedIn();
        o.call("my/addshoptype", "pid", "0", "cate_title", "饮料");
        String cate = o.call("my/shoptypes").getAsJsonArray("data").get(0).getAsJsonObject().get("cate_id").getAsString();
        // Creates the goods through the API so the edit test starts from known values: 箱 holding
        // 12 瓶.
        o.call("shop/addshop", "goods_title", "雪碧", "cate_id", cate, "goods_zbasic", "箱", "goods_basic", "瓶",
                "goods_basicnum", "12", "buy_price", "3", "package_stock", "5", "goods_logo", "");
        String id = o.call("my/shopping", "page", "1").getAsJsonObject("data").getAsJsonArray("goodsList").get(0)
                .getAsJsonObject().get("goodsId").getAsString();
        // Passing goodsId opens the screen in edit mode, filled from the server.
        App app = App.start(AddNewGoodsActvitiy.class, new Intent().putExtra("goodsId", id));
        app.idleUntil(() -> "雪碧".equals(app.text("et_goods_names")));
        assertEquals("确定修改", app.text("tv_submit"));
        assertEquals("饮料", app.text("tv_goods_class"));
        assertEquals("箱", app.text("tv_package_unit"));
        assertEquals("瓶", app.text("tv_base_unit"));
        assertEquals("12", app.text("et_unit_number"));
        app.type("et_goods_names", "雪碧 大瓶");
        app.type("et_cuerrent_stock", "8");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("添加成功,是否继续添加?") != null);
        JsonObject d = o.call("shop/get_shopdetailes", "goods_id", id).getAsJsonObject("data");
        assertEquals("雪碧 大瓶", d.get("goods_title").getAsString());
        assertEquals(8, d.get("package_stock").getAsInt());
        assertEquals("箱", d.get("goods_zbasic").getAsString());
        assertEquals("瓶", d.get("goods_basic").getAsString());
        // The edit updated the existing goods; the count still being 1 shows no new goods was
        // created.
        assertEquals(1, o.call("my/shopping", "page", "1").getAsJsonObject("data").getAsJsonArray("goodsList").size());

        // Confirming the follow-up dialog switches the screen back to adding, shown by the submit
        // label changing back.
        app.clickText("确定");
        assertEquals("提交", app.text("tv_submit"));
        app.click("ll_goods_class");
        app.idleUntil(() -> app.findText("饮料") != null);
        app.clickText("饮料");
        app.click("ll_package_unit");
        app.idleUntil(() -> app.findText("包") != null);
        app.clickText("包");
        app.click("ll_base_unit");
        app.idleUntil(() -> app.findText("包") != null);
        app.clickText("个");
        app.type("et_goods_names", "薯片");
        app.type("et_unit_number", "20");
        app.type("et_purchase_price", "4");
        app.type("et_cuerrent_stock", "6");
        app.click("tv_submit");
        app.idleUntil(() -> app.findText("添加成功,是否继续添加?") != null);
        assertEquals(2, o.call("my/shopping", "page", "1").getAsJsonObject("data").getAsJsonArray("goodsList").size());
        // Adding the second goods leaves the edited one unchanged.
        assertEquals("雪碧 大瓶", o.call("shop/get_shopdetailes", "goods_id", id).getAsJsonObject("data").get("goods_title").getAsString());
    }

    @Test
    public void aPhotoPickedWithoutAnUploadTokenIsToldAndTheNextOneUploads() throws Exception {
        loggedIn();
        // Starting through startOffline leaves the first upload without what it needs, so the
        // first photo must end in the failure toast, not in a silent stall.
        App app = startOffline(AddNewGoodsActvitiy.class, new Intent());
        app.click("imgVew_goods");
        app.clickText("拍照上传");
        app.photo();
        app.idleUntil(() -> "图片上传失败".equals(App.toast()));
        app.click("imgVew_goods");
        app.clickText("拍照上传");
        app.photo();
        // The second pick must still fill goodsLogoUrl, so one failed upload does not block later
        // ones.
        app.idleUntil(() -> !ReflectionHelpers.<String>getField(app.top(), "goodsLogoUrl").isEmpty());
    }
}
