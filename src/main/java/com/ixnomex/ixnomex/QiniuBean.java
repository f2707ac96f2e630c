package com.ixnomex.ixnomex;

/**
 * data of config/qiniu: the upload token.
 */
public class QiniuBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
