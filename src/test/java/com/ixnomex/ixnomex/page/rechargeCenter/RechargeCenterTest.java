/*
 * Tests the recharge center. The plans come from config/profile_pay, and a payment through
 * PayClient either leaves an unpaid order or, once the static field paid is set, returns to the
 * main screen and reloads Mine's end time. With serve("1.0.0", 0), two more tests check that both
 * the home tab and a sub-screen send the user to recharge with a 会员已到期 toast.
 */
package com.ixnomex.ixnomex.page.rechargeCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixnomex.ixnomex.page.goods.goodslist.GoodsListActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;
import com.ixnomex.stub.pay.PayClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

public class RechargeCenterTest extends AppTest {
    @After
    public void unpaid() {
        // paid is static and would outlive the test, so it is reset after each one.
        ReflectionHelpers.setStaticField(PayClient.class, "paid", false);
    }

    @Test
    public void aPlanPaidForLeavesAnOrderAndAPaymentReloadsMine() {
        Owner o = loggedIn();
        App app = App.start(MainActivity.class, new Intent());
        app.clickText("我的");
        TextView end = (TextView) app.find("tv_endtime");
        app.click("tv_recharge");
        assertTrue(app.top() instanceof RechargeCenterActivity);
        ViewGroup plans = (ViewGroup) app.find("rg_recharge_plan");
        app.idleUntil(() -> plans.getChildCount() == 3);
        JsonArray offered = o.call("config/profile_pay").getAsJsonArray("data");
        for (int i = 0; i < 3; i++) {
            JsonObject p = offered.get(i).getAsJsonObject();
            // Each plan's label is its title, two spaces, ¥ and its money, in the order the server
            // gives.
            assertEquals(p.get("title").getAsString() + "  ¥" + p.get("money").getAsString(), ((TextView) plans.getChildAt(i)).getText().toString());
        }
        app.clickText("3个月  ¥80.00");
        app.clickText("立即支付");
        // The payment did not complete: a toast is shown and one order is left with duration 3,
        // money 80.00 and order_status 1, while the screen stays.
        app.idleUntil(() -> "支付未完成".equals(App.toast()));
        JsonArray orders = o.call("my/order", "page", "1").getAsJsonObject("data").getAsJsonArray("data");
        assertEquals(1, orders.size());
        assertEquals("3|80.00|1", orders.get(0).getAsJsonObject().get("duration").getAsString() + "|"
                + orders.get(0).getAsJsonObject().get("money").getAsString() + "|" + orders.get(0).getAsJsonObject().get("order_status").getAsString());
        assertTrue(app.top() instanceof RechargeCenterActivity);

        // From here on the payment reports success.
        ReflectionHelpers.setStaticField(PayClient.class, "paid", true);
        AtomicInteger shown = new AtomicInteger();
        // Counts every change to the end-time text, because the value may be set twice to the same
        // text and comparing the text alone could not show a reload.
        end.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { shown.incrementAndGet(); }
        });
        app.clickText("立即支付");
        app.idleUntil(() -> app.top() instanceof MainActivity);
        assertEquals("支付成功", App.toast());
        // one reload as Mine comes back into view, one for the payment event
        app.idleUntil(() -> shown.get() >= 2);
        // After the reloads, the end time shown equals the server's.
        assertEquals(o.call("my/profile").getAsJsonObject("data").get("endtime").getAsString(), end.getText().toString());
    }

    @Test
    public void anEndedMembershipSendsTheHomeTabToRecharge() throws Exception {
        serve("1.0.0", 0);
        loggedIn();
        App app = App.start(MainActivity.class, new Intent());
        app.idleUntil(() -> app.top() instanceof RechargeCenterActivity);
        assertEquals("会员已到期,请续费", App.toast());
        // the plans' loading dialog has closed, so Back leaves the screen
        app.idleUntil(() -> app.roots().size() == 1);
        app.back();
        // Back leaves the recharge screen with nothing beneath it, so the main screen is no longer
        // open.
        assertEquals(null, app.top());
    }

    @Test
    public void anEndedMembershipSendsASubScreenToRecharge() throws Exception {
        serve("1.0.0", 0);
        loggedIn();
        App app = App.start(GoodsListActivity.class, new Intent().putExtra("pageType", "mine"));
        app.idleUntil(() -> app.top() instanceof RechargeCenterActivity);
        assertEquals("会员已到期,请续费", App.toast());
        // the plans' loading dialog has closed, so Back leaves the screen
        app.idleUntil(() -> app.roots().size() == 1);
        app.back();
        // Here Back returns to the goods list, which stayed open beneath the recharge screen.
        assertTrue(app.top() instanceof GoodsListActivity);
    }
}
