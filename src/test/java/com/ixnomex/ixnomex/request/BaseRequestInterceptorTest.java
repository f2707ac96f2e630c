/*
 * Tests BaseRequestInterceptor through a Retrofit ApiService pointed at a MockWebServer. Each test
 * queues a canned reply, calls an endpoint, then checks the recorded request, the returned
 * BaseBean, the BaseEvents posted on the default EventBus, and the stored user. setUp saves a user
 * with uid 7 and token tk, which show up in the asserted bodies and queries. The test object
 * subscribes itself so events build up in a list, and tearDown unregisters it so later tests'
 * events don't land here. The last test runs BaseNetInterceptor on its own.
 */
package com.ixnomex.ixnomex.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixnomex.common.event.BaseEvent;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestInterceptorTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server and an empty
     * event list.
     */
    private final MockWebServer web = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        web.start();
        // With the base URL ending in /api/, relative endpoint paths are recorded as /api/my/....
        api = new Retrofit.Builder().baseUrl(web.url("/api/"))
                .client(new OkHttpClient.Builder().addInterceptor(new BaseRequestInterceptor()).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
        UserBean user = new UserBean();
        user.setUid("7");
        user.setToken("tk");
        UserBean.saveCurrentUser(user);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        web.shutdown();
    }

    @Subscribe
    public void on(BaseEvent e) {
        // Events are stored as "code:message", so a null message shows as "null".
        events.add(e.getCode() + ":" + e.getMessage());
    }

    /**
     * Queues exactly one reply and blocks for the first item of getOrderList(2), so each call uses
     * up one queued response.
     */
    private BaseBean reply(MockResponse response) {
        web.enqueue(response);
        return api.getOrderList(2).toBlocking().first();
    }

    @Test
    public void aPostCarriesTheStoredUidAndTokenInItsFormBodyAGetInItsQuery() throws Exception {
        web.enqueue(new MockResponse().setBody("{\"code\":\"1\"}"));
        // 好 is form-encoded as its UTF-8 bytes %E5%A5%BD, and uid and token follow the content
        // field.
        api.sendAdvice("好").toBlocking().first();
        RecordedRequest r = web.takeRequest();
        assertEquals("/api/my/addadvise", r.getPath());
        assertEquals("content=%E5%A5%BD&uid=7&token=tk", r.getBody().readUtf8());
        reply(new MockResponse().setBody("{\"code\":\"1\"}"));
        r = web.takeRequest();
        assertEquals("GET /api/my/order?page=2&uid=7&token=tk", r.getMethod() + " " + r.getPath());
        // The GET carries uid and token in the query and has an empty body.
        assertEquals("", r.getBody().readUtf8());
        // A code "1" reply posts no event.
        assertEquals(new ArrayList<String>(), events);
    }

    @Test
    public void code4EndsTheSessionAndCode5ReportsTheEndedMembership() {
        // Code 5 posts VIP_INVALID with the server's msg and keeps the current user.
        assertEquals("5", reply(new MockResponse().setBody("{\"code\":\"5\",\"msg\":\"会员已到期\"}")).getCode());
        assertEquals("[" + BaseEvent.VIP_INVALID + ":会员已到期]", events.toString());
        assertNotNull(UserBean.getCurrentUser());
        events.clear();
        // Code 4 posts TOKEN_INVALID with a null message, then USER_DISABLE with the msg. It also
        // clears the current user and sets the stored token to "".
        assertEquals("4", reply(new MockResponse().setBody("{\"code\":\"4\",\"msg\":\"账号已禁用\"}")).getCode());
        assertEquals("[" + BaseEvent.TOKEN_INVALID + ":null, " + BaseEvent.USER_DISABLE + ":账号已禁用]", events.toString());
        assertNull(UserBean.getCurrentUser());
        assertEquals("", com.blankj.utilcode.util.SPStaticUtils.getString("token"));
    }

    @Test
    public void emptyAndFailedRepliesBecomeCode0() {
        // Four failure shapes: an empty 200 body, a 500 with valid JSON, a 502 HTML page, and a
        // 200 HTML page. Each one maps to code 0 with the fixed message and posts no event.
        for (MockResponse r : new MockResponse[]{new MockResponse().setBody(""),
                new MockResponse().setResponseCode(500).setBody("{\"code\":\"1\"}"),
                new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"),
                new MockResponse().setBody("<html>维护中</html>")}) {
            BaseBean b = reply(r);
            assertEquals("0|数据错误,请联系管理员", b.getCode() + "|" + b.getMsg());
        }
        assertEquals(new ArrayList<String>(), events);
    }

    @Test
    public void baseNetInterceptorPassesAnErrorPageOn() throws Exception {
        web.enqueue(new MockResponse().setResponseCode(502).setBody("<html>Bad Gateway</html>"));
        // A bare OkHttp client with only BaseNetInterceptor shows that the 502 status and HTML
        // body reach the caller unchanged.
        Response r = new OkHttpClient.Builder().addInterceptor(new BaseNetInterceptor()).build()
                .newCall(new Request.Builder().url(web.url("/api/my/order")).build()).execute();
        assertEquals("502 <html>Bad Gateway</html>", r.code() + " " + r.body().string());
    }
}
