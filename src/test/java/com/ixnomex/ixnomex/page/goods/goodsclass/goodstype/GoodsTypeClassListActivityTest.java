/*
 * Tests the goods category screen: adding top-level and nested categories through the add screen
 * and its parent picker, and deleting a category in delete mode. Each flow is driven through the
 * UI and checked against the tree that my/shoptypes returns, where sub-categories sit in a
 * "childrens" array. GoodsTypeClassListActivity serves both as the list and as the parent picker
 * opened from AddGoodsListActivity.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodsclass.addgoodsclass.AddGoodsListActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

public class GoodsTypeClassListActivityTest extends AppTest {
    @Test
    public void addCategoriesAtTopAndUnderAParent() {
        Owner o = loggedIn();
        App app = App.start(GoodsTypeClassListActivity.class, new Intent());
        app.click("tv_right_text");
        app.clickText("添加分类");
        assertTrue(app.top() instanceof AddGoodsListActivity);
        // With no parent chosen the add screen shows the all-categories entry, so the new category
        // goes in at the top level.
        assertEquals("全部分类", app.text("tv_parent_class_name"));
        app.click("tv_add");
        // An empty name is refused in the app with a toast and no request.
        assertEquals("请添加分类信息", App.toast());
        app.type("et_class_name", "饮料");
        app.click("tv_add");
        app.idleUntil(() -> app.findText("添加成功,是否继续添加?") != null);
        app.clickText("确定");
        // Choosing to continue clears the name field but keeps the user on the add screen for the
        // next entry.
        assertEquals("", app.text("et_class_name"));

        app.click("tv_parent_class_name");
        assertTrue(app.top() instanceof GoodsTypeClassListActivity);
        app.idleUntil(() -> app.findText("饮料") != null);
        // The picker lists the all-categories entry along with the real categories, so top level
        // stays selectable.
        assertNotNull(app.findText("全部分类"));
        app.clickText("饮料");
        assertEquals("饮料", app.text("tv_parent_class_name"));
        app.type("et_class_name", "碳酸饮料");
        app.click("tv_add");
        app.idleUntil(() -> app.findText("添加成功,是否继续添加?") != null);
        // Declining to continue closes the add screen, and the list behind it must reload to show
        // the new child.
        app.clickText("取消");
        assertTrue(app.top() instanceof GoodsTypeClassListActivity);
        app.idleUntil(() -> app.findText("碳酸饮料") != null);

        JsonArray tree = o.call("my/shoptypes").getAsJsonArray("data");
        assertEquals(1, tree.size());
        JsonObject top = tree.get(0).getAsJsonObject();
        assertEquals("饮料", top.get("cate_title").getAsString());
        assertEquals("碳酸饮料", top.getAsJsonArray("childrens").get(0).getAsJsonObject().get("cate_title").getAsString());
    }

    @Test
    public void deleteACategory() {
        Owner o = loggedIn();
        o.call("my/addshoptype", "pid", "0", "cate_title", "饮料");
        o.call("my/addshoptype", "pid", "0", "cate_title", "零食");
        App app = App.start(GoodsTypeClassListActivity.class, new Intent());
        app.idleUntil(() -> app.findText("零食") != null);
        app.click("tv_right_text");
        app.clickText("删除分类");
        assertEquals("取消", app.text("tv_right_text"));
        // The delete button sits in the same row as the category's name, so the row is the parent
        // of the found text view.
        View row = (View) app.findText("零食").getParent();
        row.findViewById(R.id.tv_del).performClick();
        app.idleUntil(() -> app.findText("是否要删除该商品") != null);
        app.clickText("确定");
        app.idleUntil(() -> "删除成功".equals(App.toast()));
        app.idleUntil(() -> app.findText("零食") == null);
        // Only one window root remains, so the loading dialog shown during the delete was
        // dismissed.
        assertEquals("no loading dialog left", 1, app.roots().size());
        // The screen stays in delete mode after a delete, so the remaining rows keep their delete
        // buttons.
        assertEquals(View.VISIBLE, ((View) app.findText("饮料").getParent()).findViewById(R.id.tv_del).getVisibility());
        JsonArray tree = o.call("my/shoptypes").getAsJsonArray("data");
        assertEquals(1, tree.size());
        assertEquals("饮料", tree.get(0).getAsJsonObject().get("cate_title").getAsString());
        app.click("tv_right_text");
        // Tapping 取消 leaves delete mode, and no view with the text 删除 is left on screen.
        assertNull(app.findText("删除"));
    }
}
