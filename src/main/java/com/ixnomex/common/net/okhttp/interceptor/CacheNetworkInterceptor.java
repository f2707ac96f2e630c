/*
 * Acts as a network-level interceptor that rewrites the response's caching after the server has
 * answered. It reads the same "KEY_HEADER_CACHE" policy that CacheInterceptor used. This works
 * because CacheInterceptor changes only the cache control and keeps the request's other headers. A
 * 200 response gets a Cache-Control header that tells OkHttp's cache whether to store it. A
 * non-200 response under DEFAULT or NETWORK_ELSE_CACHE is replaced by the cached copy when one
 * exists.
 */
package com.ixnomex.common.net.okhttp.interceptor;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.ixnomex.common.net.okhttp.CacheType;
import com.ixnomex.common.net.okhttp.OkHttpManager;
import com.ixnomex.common.net.okhttp.OkType;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheNetworkInterceptor  extends  BaseInterceptor{

    private OkType type;

    public CacheNetworkInterceptor(OkType type) {
        this.type = type;
    }



    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request networkRequest = getNetworkRequest(chain.request(), type);
        Response networkResponse = getNetworkResponse(chain.proceed(networkRequest), type, networkRequest);

        return networkResponse;
    }
    private Response getNetworkResponse(Response response, OkType type, Request request) {
        CacheType requestCacheType = getRequestCacheType(request);
        Logger.w("network cache interceptor,response, cache control '" + requestCacheType.toString() + "'");
        String requestMethod = request.method();

        /*
        *  请求成功(200)时才改写响应的缓存策略
        * */
        boolean serverSupportCache = response != null && 200 == response.code();
        if (serverSupportCache) {
            // 根据request的策略来修改response的缓存策略
            // 这里response的缓存策略统一 max-age和 max-stale 都使用Integer.MAX_VALUE
            switch (requestCacheType) {
                case DEFAULT:
                    // Under DEFAULT, POST responses are marked no-cache, and every other method is
                    // cached.
                    if (!TextUtils.isEmpty(requestMethod) && requestMethod.equalsIgnoreCase("POST")) {
                        response = response.newBuilder()
                                .header("Cache-Control", "no-cache")
                                .build();
                    } else {
                    /*
                    默认就缓存
                    * */
                        response = response.newBuilder()
                                .header("Cache-Control", "public,max-age=" + Integer.MAX_VALUE + ",max-stale=" + Integer.MAX_VALUE)
                                .build();
                    }
                    break;
                // Every policy other than DEFAULT caches a 200 response, whatever the request
                // method.
                default:
                /*
                    默认就缓存
                    * */
                    response = response.newBuilder()
                            .header("Cache-Control", "public,max-age=" + Integer.MAX_VALUE + ",max-stale=" + Integer.MAX_VALUE)
                            .build();
            }
        } else {
            // 请求失败时, DEFAULT 和 NETWORK_ELSE_CACHE 策略下如有本地缓存则返回缓存
            switch (requestCacheType) {
                case NETWORK_ELSE_CACHE:
                case DEFAULT:
                    // Example: a 500 under DEFAULT with an entry cached for this URL returns the
                    // cached response, and without one the 500 goes on. The other policies always
                    // pass a non-200 response on unchanged.
                    Cache cache = OkHttpManager.getOkhttpClient(type).cache();
                    Response responseByCache = getResponseByCache(cache, request);
                    if (responseByCache != null) {
                        // The server's response is dropped, so its body is closed to free the
                        // connection.
                        response.close();
                        response = responseByCache;
                        Logger.w("network cache interceptor,response, has cache result");
                    } else {
                        Logger.w("network cache interceptor,response, no cache result");
                    }
                    break;
            }
        }
        return response;
    }


    private Request getNetworkRequest(Request request, OkType type) {
        return request;
    }


}
