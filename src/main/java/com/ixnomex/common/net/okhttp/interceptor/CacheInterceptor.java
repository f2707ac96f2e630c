/*
 * Acts as an application-level interceptor that turns the request's cache policy header into an
 * OkHttp CacheControl before the request proceeds down the chain. It takes the policy from
 * getRequestCacheType. It finds the cache through the client that OkHttpManager registers for this
 * OkType, and for some policies it checks network state through the stored context. The chosen
 * CacheControl decides whether OkHttp answers from its cache or goes to the network. The response
 * is passed back unchanged.
 */
package com.ixnomex.common.net.okhttp.interceptor;

import android.content.Context;

import com.ixnomex.common.net.NetworkUtil;
import com.ixnomex.common.net.exception.NoCacheException;
import com.ixnomex.common.net.okhttp.CacheType;
import com.ixnomex.common.net.okhttp.OkHttpManager;
import com.ixnomex.common.net.okhttp.OkType;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor extends BaseInterceptor {

    private OkType type;

    private Context context;

    public CacheInterceptor(OkType type, Context context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // The request must be rewritten before chain.proceed, since OkHttp's cache decides from
        // the request's cache control.
        Request applicationRequest = getApplicationRequest(chain.request(), type);
        Response applicationResponse = getApplicationResponse(chain.proceed(applicationRequest), type, applicationRequest);
        return applicationResponse;
    }

    private Request getApplicationRequest(Request request, OkType type) throws NoCacheException {
        CacheType requestCacheType = getRequestCacheType(request);
        // The client can be null. In that case CACHE_ELSE_NETWORK leaves the request unchanged and
        // FORCE_CACHE skips its existence check.
        OkHttpClient okhttpClient = OkHttpManager.getOkhttpClient(type);

        switch (requestCacheType) {
            case CACHE_ELSE_NETWORK:
                if (okhttpClient != null) {
                    Cache cache = okhttpClient.cache();
                    Response responseByCache = getResponseByCache(cache, request);
                    // Only whether a cached response exists matters here. The looked-up response
                    // itself is discarded.
                    if (responseByCache != null) {
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_CACHE)
                                .build();
                    } else {
                        request = request.newBuilder()
                                .cacheControl(CacheControl.FORCE_NETWORK)
                                .build();
                    }
                }
                break;
            case NETWORK_ELSE_CACHE:
                // NETWORK_ELSE_CACHE and DEFAULT behave the same here: offline forces the cache,
                // online forces the network. They differ only in CacheNetworkInterceptor.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                } else {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build();
                }
                break;
            case FORCE_CACHE:
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                // When nothing is cached, this fails before any request is made.
                // BaseSubscriber.dealError routes NoCacheException to onNoCache and then to
                // onNetError.
                if (okhttpClient != null && getResponseByCache(okhttpClient.cache(), request) == null) {
                    throw new NoCacheException("NO CACHE!");
                }
                break;
            case FORCE_NETWORK:
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_NETWORK)
                        .build();
                break;
            case DEFAULT:
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                } else {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_NETWORK)
                            .build();
                }
                break;
        }
        return request;
    }

    private Response getApplicationResponse(Response response, OkType type, Request request) {
        // Returns the response untouched, so any rewriting of responses happens only in
        // CacheNetworkInterceptor.
        return response;
    }


}
