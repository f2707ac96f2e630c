/*
 * Builds the app's one ApiService on first use and returns that same instance to every later
 * caller.
 */
package com.ixnomex.ixnomex.request;

import com.blankj.utilcode.util.Utils;
import com.ixnomex.ixnomex.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one ApiService of the app: Gson envelope (BaseBean), RxJava 1, uid/token added by
 * BaseRequestInterceptor.
 */
public class HttpRequest {
    private static ApiService apiService;

    /**
     * synchronized, so two threads making the first call at the same moment cannot build two
     * clients. The base URL comes from the api_url string resource, and Retrofit rejects a base
     * URL that does not end in "/".
     */
    public static synchronized ApiService getInstance() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new BaseRequestInterceptor())
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(Utils.getApp().getString(R.string.api_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
