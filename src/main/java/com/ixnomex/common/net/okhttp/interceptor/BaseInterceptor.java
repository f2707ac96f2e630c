/*
 * Holds the shared helpers for the cache interceptors. getRequestCacheType maps the request's
 * "KEY_HEADER_CACHE" header to a CacheType. getResponseByCache checks for a stored OkHttp cache
 * entry for a URL without making a network call. The header value travels on the request, so both
 * the application-level and network-level interceptors read the same policy.
 */
package com.ixnomex.common.net.okhttp.interceptor;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixnomex.common.net.okhttp.CacheType;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.DiskLruCache;

import okio.Source;

public abstract class BaseInterceptor implements Interceptor {


    /**
     * 根据request设置的header字段与预设常量进行对比获取到 CacheType
     */
    protected CacheType getRequestCacheType(Request request) {
        // A missing header gives null, which parse treats the same as an empty one.
        return parse(request.header("KEY_HEADER_CACHE"));
    }

    private static CacheType parse(String cacheStr) {
        // No header, or an empty one, means DEFAULT.
        if (TextUtils.isEmpty(cacheStr)) {
            return CacheType.DEFAULT;
        }

        // Both sides are trimmed, so a header value with extra spaces still matches a constant.
        // Any text that matches none of them falls back to DEFAULT.
        if (cacheStr.trim().equals(CacheType.CACHE_ELSE_NETWORK.toString().trim())) {
            return CacheType.CACHE_ELSE_NETWORK;
        } else if (cacheStr.trim().equals(CacheType.NETWORK_ELSE_CACHE.toString().trim())) {
            return CacheType.NETWORK_ELSE_CACHE;
        } else if (cacheStr.trim().equals(CacheType.FORCE_CACHE.toString().trim())) {
            return CacheType.FORCE_CACHE;
        } else if (cacheStr.trim().equals(CacheType.FORCE_NETWORK.toString().trim())) {
            return CacheType.FORCE_NETWORK;
        } else {
            return CacheType.DEFAULT;
        }
    }

    /**
     * 通过反射机制获取响应缓存
     */
    @Nullable
    protected Response getResponseByCache(Cache cache, Request request) {
        // Takes the key from OkHttp's Cache.key and uses reflection to reach the package-private
        // "cache" field and the Cache$Entry class. If any of them is absent, the exception is
        // caught and null is returned, as if nothing were cached.
        Class cacheClass = cache.getClass();
        DiskLruCache.Snapshot snapshot = null;

        try {

            String key = Cache.key(request.url());

            Field cacheField = cacheClass.getDeclaredField("cache");
            cacheField.setAccessible(true);
            //// okhttp3.internal.cache.DiskLruCache cache
            DiskLruCache diskLruCache = (DiskLruCache) cacheField.get(cache);
            // This check comes after the reflective field read, so a failure there ends in the
            // catch blocks, not here.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            snapshot = diskLruCache.get(key);
            if (snapshot == null) {
                return null;
            }


            // Source 0 of the snapshot is what the Cache$Entry constructor below reads.
            Source source = snapshot.getSource(0);
            if (source == null) {
                return null;
            }


            // The remaining steps rebuild the stored response the way OkHttp's Cache does: first
            // the entry from the snapshot, then the Response from the entry and the same snapshot.
            Class entryClass = Class.forName("okhttp3.Cache$Entry");

            Constructor entryConstructor = entryClass.getDeclaredConstructor(Source.class);
            if (entryConstructor == null) {
                return null;
            }
            entryConstructor.setAccessible(true);
            Object entry = entryConstructor.newInstance(source);


            Method responseMethod = entryClass.getMethod("response", DiskLruCache.Snapshot.class);
            if (responseMethod == null) {
                return null;
            }
            responseMethod.setAccessible(true);

            Response response = (Response) responseMethod.invoke(entry, snapshot);
            // This success path returns before the close below, leaving the snapshot with the
            // returned response.
            return response;
        } catch (IllegalAccessException e) {
            // Only these checked exceptions are caught. Unchecked ones, such as a failed cast,
            // propagate to the interceptor that called this method.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        // Any reflective or IO failure ends here: it is only printed, the snapshot is closed, and
        // the result is null.
        if (snapshot != null) {
            snapshot.close();
        }
        return null;
    }
}
