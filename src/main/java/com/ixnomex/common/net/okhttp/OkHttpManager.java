/*
 * Builds and caches two OkHttpClients chosen by OkType. Both have 20-second connect and read
 * timeouts, a cookie jar and the same interceptor chain. The NO_CER client also sets NetConfig's
 * hostname verifier and SSL socket factory. Because it takes its cache from the COMMON client,
 * asking for NO_CER first also builds COMMON.
 */
package com.ixnomex.common.net.okhttp;

import android.content.Context;

import com.ixnomex.common.net.NetConfig;
import com.ixnomex.common.net.okhttp.cookie.CommonCookieJar;
import com.ixnomex.common.net.okhttp.interceptor.CacheInterceptor;
import com.ixnomex.common.net.okhttp.interceptor.CacheNetworkInterceptor;
import com.ixnomex.common.net.okhttp.interceptor.HeaderNetworkInterceptor;
import com.ixnomex.common.net.okhttp.interceptor.NetworkLoggingInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Two lazily built shared OkHttpClients, sharing one 100 MB disk cache in the HTTP_CACHE
 * directory.
 */
public class OkHttpManager {

    private static OkHttpClient noCerOkHttpClient, commonOkHttpClient;

    /**
     * 缓存目录最大值，100M
     */
    public static final long MAX_SIZE_COMMON_CACHE = 100 << 20;

    /**
     * Read once when the class loads, so NetConfig.setContext must have run before OkHttpManager
     * is first used. Otherwise getContext() returns null and class initialization fails.
     */
    private static Context context = NetConfig.getContext().getApplicationContext();

    private static OkHttpClient getNoCerOkHttpClient() {
        if (noCerOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier(NetConfig.getHostnameVerifier());
            builder.sslSocketFactory(NetConfig.getSSLSocketFactory());
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.cookieJar(new CommonCookieJar());
            // One Cache per directory: this client takes the COMMON client's, which its
            // interceptors (OkType.COMMON) look up too.
            Cache cache = getCommonOkHttpClient().cache();
            builder.cache(cache);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // Level NONE makes this interceptor log nothing.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            // Application interceptors run once per call, before the cache is consulted. Network
            // interceptors run, in the order added, only when a request actually goes to the
            // network.
            builder
                    .addInterceptor(new CacheInterceptor(OkType.COMMON, context))
                    .addInterceptor(loggingInterceptor)
                    .addNetworkInterceptor(new HeaderNetworkInterceptor())
                    .addNetworkInterceptor(new CacheNetworkInterceptor(OkType.COMMON))
                    .addNetworkInterceptor(new NetworkLoggingInterceptor());
            noCerOkHttpClient = builder.build();
        }

        return noCerOkHttpClient;
    }

    private static OkHttpClient getCommonOkHttpClient() {
        if (commonOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(20, TimeUnit.SECONDS);
            builder.readTimeout(20, TimeUnit.SECONDS);
            builder.cookieJar(new CommonCookieJar());
            // The HTTP_CACHE folder under the disk cache path; NetConfig's Context must be set
            // before this call.
            File cacheDir = DirectorManager.getCommonHttpCacheDir();
            Cache cache = new Cache(cacheDir, MAX_SIZE_COMMON_CACHE);
            builder.cache(cache);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder
                    .addInterceptor(new CacheInterceptor(OkType.COMMON, context))
                    .addInterceptor(loggingInterceptor)
                    .addNetworkInterceptor(new HeaderNetworkInterceptor())
                    .addNetworkInterceptor(new CacheNetworkInterceptor(OkType.COMMON))
                    .addNetworkInterceptor(new NetworkLoggingInterceptor());
            commonOkHttpClient = builder.build();
        }

        return commonOkHttpClient;
    }

    /**
     * Each OkType maps to one shared client that lives for the process; nothing here resets it.
     */
    public static OkHttpClient getOkhttpClient(OkType type) {
        OkHttpClient okHttpClient = null;
        switch (type) {
            case NO_CER:
                okHttpClient = getNoCerOkHttpClient();
                break;
            case COMMON:
                okHttpClient = getCommonOkHttpClient();
                break;
        }
        return okHttpClient;
    }
}
