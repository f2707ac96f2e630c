/*
 * Reads each response body as text. If the text parses as a BaseBean with code "4", it posts a
 * TOKEN_INVALID event and clears the stored user. It then passes the same content on.
 */
package com.ixnomex.ixnomex.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixnomex.common.event.BaseEvent;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class BaseNetInterceptor implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Response originalResponse = chain.proceed(chain.request());
    // The content type is kept so the rebuilt body carries the same type.
    MediaType mediaType = originalResponse.body().contentType();
    String content = originalResponse.body().string();
    BaseBean baseBean = null;
    try {
      // Gson returns null for empty content, so an empty body triggers nothing.
      baseBean = new Gson().fromJson(content, BaseBean.class);
    } catch (JsonSyntaxException e) {
      // not JSON (an error page): passed on as it came
    }
    //检查token是否有效(status=4)
    if (baseBean != null && "4".equals(baseBean.getCode())) {
      EventBus.getDefault().post(new BaseEvent(BaseEvent.TOKEN_INVALID));
      UserBean.clearUser();
    }

    // the body was consumed above, so hand on a fresh copy
    return originalResponse.newBuilder()
        .body(ResponseBody.create(mediaType, content))
        .build();
  }
}
