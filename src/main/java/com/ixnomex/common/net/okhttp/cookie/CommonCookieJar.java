/*
 * Keeps cookies in memory only, so they are lost when the process ends. saveFromResponse files
 * each cookie under the exact request host. loadForRequest returns that host's cookies that match
 * the URL and drops expired ones as it meets them. Both methods are synchronized because OkHttp
 * may call them from several threads at once.
 */
package com.ixnomex.common.net.okhttp.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * In-memory cookies, kept per host; a newer cookie replaces one of the same name.
 */
public class CommonCookieJar implements CookieJar {
    /**
     * Keyed by url.host() exactly, so cookies stored for "a.example.com" are not sent to
     * "example.com" even when their domain would allow it.
     */
    private final Map<String, List<Cookie>> store = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            store.put(url.host(), list);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                // Removes every stored cookie with that name, whatever its path or domain, before
                // the new one is added.
                if (it.next().name().equals(cookie.name())) {
                    it.remove();
                }
            }
            list.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = store.get(url.host());
        if (list != null) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                // Expired cookies are removed lazily through the iterator here; nothing else
                // prunes them.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
