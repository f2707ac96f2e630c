/*
 * Adds the stored uid and token to every outgoing request, then inspects the reply. Requests with
 * a form body or a zero-length body get the pair appended to the body and are sent as a form POST;
 * every other request gets the pair in its URL query. Replies that are empty, not HTTP 200 or not
 * JSON are replaced with a 200 response whose JSON BaseBean has code "0" and a fixed error
 * message. Codes "4" and "5" are broadcast over EventBus, and "4" also clears the stored user.
 */
package com.ixnomex.ixnomex.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixnomex.common.event.BaseEvent;
import com.ixnomex.common.logger.LogHelper;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;

import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

public class BaseRequestInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    final Request request = chain.request();
    Request.Builder builder = request.newBuilder();
    FormBody.Builder formBuilder = new FormBody.Builder();
    formBuilder.add("uid", SPStaticUtils.getString("uid"));
    formBuilder.add("token", SPStaticUtils.getString("token"));
    FormBody formBody = formBuilder.build();
    // a form POST, or a POST with an empty body, carries uid and token in its form body; any other
    // call (a GET) keeps its method and carries them in its query
    if (canInjectIntoBody(request) || request.body() != null && request.body().contentLength() == 0) {
      String postBodyString = bodyToString(request.body());
      // The & joins the existing fields to the new pair. For example, "page=2" becomes
      // "page=2&uid=...&token=...", while an empty body becomes just "uid=...&token=...".
      postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
      // builder.post makes the request a POST with a form-urlencoded UTF-8 type, so a non-POST
      // with a zero-length body also leaves as a POST.
      builder.post(
          RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
              postBodyString));
    } else {
      // Existing query parameters stay. For example, ?page=1 becomes ?page=1&uid=...&token=...
      builder.url(request.url().newBuilder()
          .addQueryParameter("uid", SPStaticUtils.getString("uid"))
          .addQueryParameter("token", SPStaticUtils.getString("token")).build());
    }
    Request newRequest = builder.build();
    Response originalResponse = chain.proceed(newRequest);
    MediaType mediaType = originalResponse.body().contentType();
    Gson gson = new Gson();
    // A body can be read only once, so its text is kept and newResponse gets a fresh body holding
    // the same text.
    String content = originalResponse.body().string();
    Response newResponse = originalResponse.newBuilder()
        .body(ResponseBody.create(mediaType, content))
        .build();
    LogHelper.d(newRequest.toString());
    LogHelper.d(content);
    // a body that is not JSON (an error page) is answered like an empty one
    BaseBean<String> baseBean = null;
    boolean isJson = true;
    try {
      baseBean = gson.fromJson(content, BaseBean.class);
    } catch (JsonSyntaxException e) {
      isJson = false;
    }
    // An HTTP error such as 500 with a JSON body is still replaced, so callers see code "0" rather
    // than the server's own message.
    if (TextUtils.isEmpty(content) || newResponse.code() != 200 || !isJson) {
      BaseBean errorBean = new BaseBean();
      errorBean.setCode("0");
      errorBean.setMsg("数据错误,请联系管理员");
      String errorContent = gson.toJson(errorBean);
      baseBean = errorBean;
      // A plain 200 lets Retrofit deliver this as a normal BaseBean rather than an error. baseBean
      // now points to it, so the checks below see "0" and post nothing.
      newResponse = new Response.Builder()
          .code(200).message("OK").request(chain.request())
          .protocol(Protocol.HTTP_1_1)
          .addHeader("Cache-Control", "no-cache")
          .addHeader("Content-Type", "text/html; charset=utf-8")
          .body(RealResponseBody.create(MediaType.parse("text"), errorContent.getBytes("utf-8")))
          .build();
    }
    if (baseBean == null) {
      return newResponse;
    }
    //校验token是否过期
    if ("4".equals(baseBean.getCode())) {
      EventBus.getDefault().post(new BaseEvent(BaseEvent.TOKEN_INVALID));
      UserBean.clearUser();
    }

    // Code "4" runs both blocks: TOKEN_INVALID is posted first, then USER_DISABLE with the server
    // message, and the user is cleared in each block.
    if ("4".equals(baseBean.getCode())) {
      BaseEvent userDisable = new BaseEvent(BaseEvent.USER_DISABLE);
      userDisable.setMessage(baseBean.getMsg());
      EventBus.getDefault().post(userDisable);
      UserBean.clearUser();
    }

    if ("5".equals(baseBean.getCode())) {
      BaseEvent vipInvalid = new BaseEvent(BaseEvent.VIP_INVALID);
      vipInvalid.setMessage(baseBean.getMsg());
      EventBus.getDefault().post(vipInvalid);
    }
    return newResponse;
  }

  /**
   * True only for a POST whose body exists and declares the x-www-form-urlencoded subtype. A
   * multipart or JSON POST returns false and takes the query route unless its length is zero.
   */
  private boolean canInjectIntoBody(Request request) {
    if (request == null) {
      return false;
    }
    if (!TextUtils.equals(request.method(), "POST")) {
      return false;
    }
    RequestBody body = request.body();
    if (body == null) {
      return false;
    }
    MediaType mediaType = body.contentType();
    if (mediaType == null) {
      return false;
    }
    if (!TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded")) {
      return false;
    }
    return true;
  }

  private String bodyToString(final RequestBody body) {
    try {
      final Buffer buffer = new Buffer();
      if (body != null)
        body.writeTo(buffer);
      else
        return "";
      return buffer.readUtf8();
    } catch (final IOException e) {
      return "did not work";
    }
  }
}
