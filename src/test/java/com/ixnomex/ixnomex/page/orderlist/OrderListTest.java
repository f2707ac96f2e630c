/*
 * Tests the order list against my/order. Orders are made through order/GetPayid, and each shown
 * row's number, months, amount, date and status must equal the fields of the server's order at the
 * same position. The second test makes 12 orders so that paging at 10 leaves a second page, makes
 * that page fail offline, and checks that the next pull-up asks for it again.
 */
package com.ixnomex.ixnomex.page.orderlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;

import org.junit.Test;

import java.io.IOException;

public class OrderListTest extends AppTest {
    @Test
    public void myOrdersAreListedWithTheirMonthsAndUnpaidState() {
        Owner o = loggedIn();
        // Two unpaid orders are made, for 1 month and for 12 months.
        o.call("order/GetPayid", "id", "1", "platform", "alipay", "duration", "1");
        o.call("order/GetPayid", "id", "3", "platform", "wechat", "duration", "12");
        JsonArray orders = o.call("my/order", "page", "1").getAsJsonObject("data").getAsJsonArray("data");
        App app = App.start(MainActivity.class, new Intent());
        app.clickText("我的");
        app.click("cl_my_order");
        assertTrue(app.top() instanceof OrderListActivity);
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        // getChildCount counts laid-out rows, and both orders fit on screen.
        app.idleUntil(() -> list.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            JsonObject order = orders.get(i).getAsJsonObject();
            View row = list.getChildAt(i);
            assertEquals(order.get("order_no").getAsString(), text(row, R.id.tv_order_num));
            // The duration gets the suffix 个月, so 12 shows as 12个月.
            assertEquals(order.get("duration").getAsString() + "个月", text(row, R.id.tv_time_length));
            assertEquals(order.get("money").getAsString(), text(row, R.id.tv_order_amount));
            assertEquals(order.get("create_at").getAsString(), text(row, R.id.tv_date));
            // Unpaid orders show 支付失败.
            assertEquals("支付失败", text(row, R.id.tv_status));
        }
        // Row 0 is the second order made, 12个月, so the newest is listed first.
        assertEquals("12个月", text(list.getChildAt(0), R.id.tv_time_length));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws IOException {
        Owner o = loggedIn();
        // No duration is sent, because only the count of 12 orders matters here.
        for (int i = 0; i < 12; i++) o.call("order/GetPayid", "id", "1", "platform", "alipay");
        App app = App.start(OrderListActivity.class, new Intent());
        RecyclerView list = (RecyclerView) app.find("recyclerView");
        app.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        offline(() -> {
            app.drag(app.find("refreshLayout"), -600);
            // A toast is taken as the sign that the failed load of page 2 has ended.
            app.idleUntil(() -> App.toast() != null);
        });
        // Back online, the pull-up asks for page 2 again and gets the last 2 orders.
        app.drag(app.find("refreshLayout"), -600);
        app.idleUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
