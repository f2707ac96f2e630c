/*
 * Keeps the signed-in user in SPStaticUtils: the whole object as JSON under one key, plus uid and
 * token under keys of their own. getCurrentUser parses a new object on each call, so changes to a
 * returned object are lost unless saveCurrentUser is called with it. The three static methods are
 * synchronized on the class, so a save, a read and a clear never interleave.
 */
package com.ixnomex.user;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.Gson;

/**
 * The logged-in user (data of login/register). Kept as JSON in SP; "uid" and "token" are also
 * written on their own for BaseRequestInterceptor.
 */
public class UserBean {
    private static final String KEY_USER = "current_user";

    private String uid;
    private String token;
    private String telphone;
    private String endtime;

    public static synchronized UserBean getCurrentUser() {
        String json = SPStaticUtils.getString(KEY_USER);
        // Treats both a missing value and an empty one as no signed-in user.
        if (json == null || json.length() == 0) {
            return null;
        }
        return new Gson().fromJson(json, UserBean.class);
    }

    public static synchronized void saveCurrentUser(UserBean user) {
        // Saving null does nothing, and any stored user stays. clearUser is the way to remove one.
        if (user == null) {
            return;
        }
        SPStaticUtils.put(KEY_USER, new Gson().toJson(user));
        // A null uid or token is stored as "", so both separate keys always hold a string after a
        // save.
        SPStaticUtils.put("uid", user.getUid() == null ? "" : user.getUid());
        SPStaticUtils.put("token", user.getToken() == null ? "" : user.getToken());
    }

    public static synchronized void clearUser() {
        // Removes all three keys together, so the JSON user and the separate uid and token never
        // disagree after a clear.
        SPStaticUtils.remove(KEY_USER);
        SPStaticUtils.remove("uid");
        SPStaticUtils.remove("token");
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
