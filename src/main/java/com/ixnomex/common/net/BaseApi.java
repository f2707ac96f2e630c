/*
 * Caches Retrofit instances, one for each kind of response conversion, and wires each one to
 * RxJava call adapters and a shared OkHttpClient from OkHttpManager. A getter builds its instance
 * on the first call, using the url given then. Later calls get that same instance back, whatever
 * url they pass, until changeRequestServer clears every cache. getOtherAppRetrofit is the only
 * getter that compares urls and rebuilds when a different one arrives. getRetrofit never caches.
 */
package com.ixnomex.common.net;

import com.google.gson.GsonBuilder;
import com.ixnomex.common.net.okhttp.OkHttpManager;
import com.ixnomex.common.net.okhttp.OkType;
import com.ixnomex.common.net.okhttp.converter.DefaultConvertFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public abstract class BaseApi {
    private static Retrofit gsonRetrofit, stringRetrofit, otherAppRetrofit;

    public static int REQUEST_SERVER_URL_TYPE;
    private static Retrofit defaultRetrofit;
    private static Retrofit uploadRetrofit;
    private static Retrofit downloadRetrofit;

    /**
     * Nulls all six cached instances, so the next call to each getter rebuilds against the url it
     * is then given. Without this call, a server switch keeps the old base url in use.
     */
    public static void changeRequestServer(int type) {
        REQUEST_SERVER_URL_TYPE = type;
        gsonRetrofit = null;
        stringRetrofit = null;
        otherAppRetrofit = null;
        defaultRetrofit = null;
        uploadRetrofit = null;
        downloadRetrofit = null;
    }

    protected static Retrofit getOtherAppRetrofit(String url) {
        // Rebuilds only when the cached base url, in its parsed string form, differs from url. For
        // example, calls with host A, then B, then B again build twice and reuse the instance on
        // the third call.
        if (otherAppRetrofit == null || !otherAppRetrofit.baseUrl().toString().equals(url)) {
            // Scalars conversion returns bodies as plain strings or primitives, over the NO_CER
            // client.
            ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();
            otherAppRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(scalarsConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(OkHttpManager.getOkhttpClient(OkType.NO_CER))
                    .build();
        }

        return otherAppRetrofit;
    }

    public static Retrofit getGsonRetrofit(String url) {
        // The url is read only on the first build. For example, getGsonRetrofit(A) followed by
        // getGsonRetrofit(B) returns the instance bound to A both times.
        if (gsonRetrofit == null) {
            // Dates parse and print with the pattern yyyy-MM-dd'T'HH:mm:ssZ, where Z is a numeric
            // zone offset such as +0800.
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create());
            // Unlike the string, default, download and upload instances, this one runs on the
            // NO_CER client.
            gsonRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(OkHttpManager.getOkhttpClient(OkType.NO_CER))
                    .build();
        }
        return gsonRetrofit;
    }

    protected static Retrofit getStringRetrofit(String url) {
        if (stringRetrofit == null) {
            ScalarsConverterFactory scalarsConverterFactory = ScalarsConverterFactory.create();
            stringRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(scalarsConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(OkHttpManager.getOkhttpClient(OkType.COMMON))
                    .build();
        }
        return stringRetrofit;
    }

    protected static Retrofit getDefaultRetrofit(String url) {
        if (defaultRetrofit == null) {
            DefaultConvertFactory defaultConvertFactory = DefaultConvertFactory.create();
            // Converts through DefaultConvertFactory over the COMMON client.
            defaultRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(defaultConvertFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(OkHttpManager.getOkhttpClient(OkType.COMMON))
                    .build();
        }
        return defaultRetrofit;
    }

    protected static Retrofit getDownloadRetrofit(String url) {
        if (downloadRetrofit == null) {
            DefaultConvertFactory defaultConvertFactory = DefaultConvertFactory.create();
            // Configured the same way as the default instance but held apart, so its base url is
            // fixed by its own first call.
            downloadRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(defaultConvertFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(OkHttpManager.getOkhttpClient(OkType.COMMON))
                    .build();
        }
        return downloadRetrofit;
    }

    protected static Retrofit getUploadRetrofit(String url) {
        if (uploadRetrofit == null) {
            // A plain Gson converter, without the date pattern set in getGsonRetrofit.
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create();
            uploadRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(gsonConverterFactory)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(OkHttpManager.getOkhttpClient(OkType.COMMON))
                    .build();
        }
        return uploadRetrofit;
    }

    protected static Retrofit getRetrofit(String url, Converter.Factory gsonConverterFactory) {
        // Builds a new Retrofit on every call. Despite the parameter name, any Converter.Factory
        // is accepted.
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttpManager.getOkhttpClient(OkType.COMMON))
                .build();
    }

}
