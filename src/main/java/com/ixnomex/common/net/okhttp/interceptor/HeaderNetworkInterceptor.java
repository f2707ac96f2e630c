/*
 * Acts as a network interceptor that adds a fixed "test" request header to every outgoing request
 * and reads the "test" header from the response before returning it unchanged.
 */
package com.ixnomex.common.net.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderNetworkInterceptor extends BaseInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = getCommonHeaderRequest(chain.request());
        return dealHeader(chain.proceed(request));
    }

    /**
     * 添加通用request header
     */
    private Request getCommonHeaderRequest(Request request) {
        if (request != null) {
            // addHeader appends rather than replaces, so a "test" header already on the request is
            // kept next to the new one.
            return request.newBuilder()
                    .addHeader("test", "test")
                    .build();
        }
        return request;
    }




    /**
     * 处理response中的响应头
     */
    private Response dealHeader(Response response) {
        if (response != null) {
            // The header value is read and discarded, so the response passes through as it
            // arrived.
            response.header("test");
        }
        return response;
    }



}
