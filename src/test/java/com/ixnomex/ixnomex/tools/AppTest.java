package com.ixnomex.ixnomex.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnomex.ixnomex.R;
import com.ixnomex.stub.server.ApiServer;
import com.ixnomex.user.UserBean;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's tests: the server stand-in runs in-process on the port of the app's base URL setting,
 * and a shop owner can be made and logged in through the server's own API.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static ApiServer server;
    private static String version;
    private static int trialDays;
    private static int phones;
    private static final OkHttpClient http = new OkHttpClient();

    /** A registered shop owner: phone, password and the session the server gave at login. */
    public static class Owner {
        public String phone, password = "123456", uid, token;
        public JsonObject login;

        /** Calls the server as this owner's app would: a form POST with uid and token. */
        public JsonObject call(String path, String... keyValues) {
            String[] all = java.util.Arrays.copyOf(keyValues, keyValues.length + 4);
            all[keyValues.length] = "uid";
            all[keyValues.length + 1] = uid;
            all[keyValues.length + 2] = "token";
            all[keyValues.length + 3] = token;
            return AppTest.call(path, all);
        }
    }

    @Before
    public void startServer() throws IOException {
        // blankj's SPStaticUtils keeps the first test's preferences, FileProvider the first test's
        // app dirs: each test starts with none
        SPStaticUtils.clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        serve("1.0.0", 7);
    }

    @After
    public void closeScreens() {
        App.closeAll();
        SPStaticUtils.clear();
    }

    /** (Re)starts the server stand-in with this current app version and trial length, unless it already runs so. */
    public static void serve(String currentVersion, int days) throws IOException {
        if (server != null && currentVersion.equals(version) && days == trialDays) return;
        stopServer();
        server = ApiServer.start(Uri.parse(baseUrl()).getPort(), currentVersion, days);
        version = currentVersion;
        trialDays = days;
    }

    /** The network is down while the app does this (its requests fail), then the same server answers again. */
    public static void offline(Runnable action) throws IOException {
        server.stop();
        try {
            action.run();
        } finally {
            server.listen(Uri.parse(baseUrl()).getPort());
        }
    }

    /** Starts a screen while the network is down, so its first requests fail; then the server answers again. */
    public static App startOffline(Class<? extends Activity> cls, Intent intent) throws IOException {
        App[] app = new App[1];
        offline(() -> {
            app[0] = App.start(cls, intent);
            app[0].idle(300);
        });
        return app[0];
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    public static String baseUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.api_url);
    }

    public static JsonObject call(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(baseUrl() + path).post(form.build()).build();
        try (Response response = http.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new phone number, never registered before on this server. */
    public static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Registers a shop owner through the server's API (the SMS code read from the gateway) and logs in. */
    public static Owner owner() {
        Owner o = new Owner();
        o.phone = newPhone();
        call("login/send_sms", "telphone", o.phone, "type", "1");
        call("login/busregister", "telphone", o.phone, "password", o.password, "cate_id", "1",
                "verify", server.smsCode(o.phone, 1), "equip_number", "test", "realname", "小店");
        o.login = call("login/businesslogin", "telphone", o.phone, "password", o.password).getAsJsonObject("data");
        o.uid = o.login.get("uid").getAsString();
        o.token = o.login.get("token").getAsString();
        return o;
    }

    /** Registers a shop owner and keeps them logged in on the phone, as a past login did. */
    public static Owner loggedIn() {
        Owner o = owner();
        UserBean.saveCurrentUser(new Gson().fromJson(o.login, UserBean.class));
        return o;
    }
}
