/*
 * OkHttp interceptor that logs the method and URL before proceeding, then the status code and
 * elapsed time after.
 */
package com.ixnomex.common.net.okhttp.interceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status of its response; the response is returned untouched.
 */
public class NetworkLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.d("--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, so 250,400,000 ns logs as
        // 250ms. If proceed throws, the exception propagates and no response line is logged.
        Logger.d("<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000 + "ms)");
        return response;
    }
}
