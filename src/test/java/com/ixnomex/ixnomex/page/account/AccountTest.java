/*
 * End-to-end tests of the account screens running against a test server: the privacy agreement on
 * the login screen, registration, login, password reset, and the SMS code countdown. AppTest
 * supplies the server, fresh phone numbers, ready accounts (owner) and direct API calls (call), so
 * each test can check the server-side result of a flow it drove through the UI. login() is the
 * common entry point because the agreement dialog blocks the login screen until it is accepted.
 * Checking the countdown needs the main Looper clock moved forward by hand.
 */
package com.ixnomex.ixnomex.page.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnomex.common.util.CodeUtils;
import com.ixnomex.common.webview.CustomWebActivity;
import com.ixnomex.ixnomex.page.account.forget.ForgetActivity;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.account.register.RegisterActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.tools.App;
import com.ixnomex.ixnomex.tools.AppTest;
import com.ixnomex.user.UserBean;

import org.junit.Test;

import java.time.Duration;

public class AccountTest extends AppTest {
    /**
     * Accepts the agreement dialog, so the returned app shows the plain login form; later
     * App.start calls find the agreement already accepted.
     */
    private static App login() {
        App app = App.start(LoginActivity.class, new Intent());
        app.clickText("同意并继续");
        return app;
    }

    /**
     * Toasts come after a server round trip, so this polls until the newest toast holds the
     * expected text instead of reading it once.
     */
    private static void waitToast(App app, String text) {
        app.idleUntil(() -> text.equals(App.toast()));
    }

    @Test
    public void agreementDeclinedClosesLoginAcceptedIsNotAskedAgain() {
        App app = App.start(LoginActivity.class, new Intent());
        assertNotNull(app.findText("提示"));
        app.clickText("不同意");
        // Declining the agreement finishes the login activity, leaving no top activity.
        assertNull(app.top());
        app = login();
        assertNull(app.findText("同意并继续"));
        assertTrue(app.top() instanceof LoginActivity);
        app = App.start(LoginActivity.class, new Intent());
        // Gives the dialog time to appear if it were going to, so the null check below means it is
        // not shown, not that it has not appeared yet.
        app.idle(100);
        assertNull(app.findText("同意并继续"));
    }

    @Test
    public void agreementLinkOpensTheServersPage() {
        App app = App.start(LoginActivity.class, new Intent());
        TextView message = (TextView) app.find("tv_message");
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class)[0].onClick(message);
        app.idle(50);
        assertTrue(app.top() instanceof CustomWebActivity);
        assertEquals(baseUrl() + "publics/agreement", shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
    }

    @Test
    public void registerWithImageAndSmsCodesThenTheAccountLogsIn() {
        App app = login();
        app.click("tv_register");
        assertTrue(app.top() instanceof RegisterActivity);
        String phone = newPhone();
        app.type("et_username", phone);
        app.type("et_shop_name", "便民小店");
        app.click("tv_shop_cate");
        // The category list comes from the server, so the picker is filled only after a request
        // returns.
        app.idleUntil(() -> app.findText("超市") != null);
        app.clickText("超市");
        assertEquals("超市", app.text("tv_shop_cate"));
        app.type("et_password", "pass01");
        app.type("et_password_again", "pass01");
        app.type("et_image_valid", "abcd");
        app.click("btn_get_message_code");
        assertEquals("请输入正确图片验证码", App.toast());
        // A wrong image code is refused in the app: no SMS code of the registration kind (1)
        // exists for this phone on the server.
        assertNull(server.smsCode(phone, 1));
        // Reads the image code currently drawn by CodeUtils, so the typed code always matches the
        // picture shown.
        app.type("et_image_valid", CodeUtils.getInstance().getCode());
        app.click("btn_get_message_code");
        waitToast(app, "发送成功");
        app.type("et_message_code", server.smsCode(phone, 1));
        app.click("btn_register");
        app.idleUntil(() -> app.top() instanceof LoginActivity);
        assertEquals("注册成功", App.toast());
        // Logs in through the API rather than the UI to confirm the server stored the account;
        // code "1" means success, and cate_id "2" is the server's id for the category picked
        // above.
        JsonObject r = call("login/businesslogin", "telphone", phone, "password", "pass01");
        assertEquals("1", r.get("code").getAsString());
        assertEquals("便民小店", r.getAsJsonObject("data").get("realname").getAsString());
        assertEquals("2", r.getAsJsonObject("data").get("cate_id").getAsString());
    }

    @Test
    public void loginOpensMainAndStoresTheUserForLaterRequests() {
        Owner o = owner();
        App app = login();
        app.type("et_username", o.phone);
        app.click("btn_login");
        // With a phone number but no password the login is stopped in the app, before any request
        // is sent.
        assertEquals("密码不能为空", App.toast());
        app.type("et_password", o.password);
        app.click("btn_login");
        app.idleUntil(() -> app.top() instanceof MainActivity);
        // Login stores the current user, which later requests rely on; the marquee filling with 2
        // children shows one such request succeeding on the main screen.
        assertEquals(o.phone, UserBean.getCurrentUser().getTelphone());
        app.idleUntil(() -> ((ViewGroup) app.find("marquee_message")).getChildCount() == 2);
    }

    @Test
    public void forgetPasswordResetsItAtTheServer() {
        Owner o = owner();
        App app = login();
        app.click("tv_forget_password");
        assertTrue(app.top() instanceof ForgetActivity);
        app.type("et_username", o.phone);
        app.type("et_image_valid", CodeUtils.getInstance().getCode());
        app.click("btn_get_message_code");
        waitToast(app, "发送成功");
        // Password reset uses SMS code kind 2, unlike registration's 1.
        app.type("et_message_code", server.smsCode(o.phone, 2));
        app.type("et_password", "newpw1");
        app.type("et_password_again", "newpw2");
        app.click("btn_reset_password");
        assertEquals("两次密码不一样,请重新输入", App.toast());
        app.type("et_password_again", "newpw1");
        app.click("btn_reset_password");
        app.idleUntil(() -> app.top() instanceof LoginActivity);
        assertEquals("修改成功,请重新登录", App.toast());
        assertEquals("1", call("login/businesslogin", "telphone", o.phone, "password", "newpw1").get("code").getAsString());
        // The server now accepts only the new password; "0" is the failure code for the old one.
        assertEquals("0", call("login/businesslogin", "telphone", o.phone, "password", o.password).get("code").getAsString());
    }

    @Test
    public void smsCodeNeedsTheShownImageCodeThenWaitsSixtySeconds() {
        App app = App.start(RegisterActivity.class, new Intent());
        String phone = newPhone(), first = CodeUtils.getInstance().getCode();
        app.type("et_username", phone);
        // Clicking the image draws a new code, which may repeat the old one by chance, so it keeps
        // clicking until the code differs from first.
        do app.click("imgVew_valid_code"); while (first.equals(CodeUtils.getInstance().getCode()));
        String shown = CodeUtils.getInstance().getCode();
        // The code that was shown before the refresh no longer counts.
        app.type("et_image_valid", first);
        app.click("btn_get_message_code");
        assertEquals("请输入正确图片验证码", App.toast());
        // Padding with spaces still succeeds, so the typed image code is trimmed before it is
        // compared.
        app.type("et_image_valid", " " + shown + " ");
        app.click("btn_get_message_code");
        waitToast(app, "发送成功");
        String sent = server.smsCode(phone, 1);
        // After 2 s and then 55 s in total, the button still shows a seconds countdown and cannot
        // be clicked.
        for (int ms : new int[]{2000, 53000}) {
            advance(app, ms);
            String label = app.text("btn_get_message_code");
            assertTrue(label, label.matches("\\d+秒") && !app.find("btn_get_message_code").isClickable());
        }
        // 5.1 s more brings the total to 60.1 s, just past the 60-second wait, so the button is
        // enabled again with its retry label.
        advance(app, 5100);
        assertEquals("重新获取", app.text("btn_get_message_code"));
        assertTrue(app.find("btn_get_message_code").isClickable());
        app.click("btn_get_message_code");
        app.idleUntil(() -> !app.find("btn_get_message_code").isClickable());
        // The second request issues a new code for the same phone, replacing the first one.
        assertNotEquals(sent, server.smsCode(phone, 1));
    }

    /**
     * idleFor moves the main Looper's clock forward and runs the delayed countdown ticks due in
     * that span; idle(20) then lets the views settle before they are read.
     */
    private static void advance(App app, long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        app.idle(20);
    }
}
