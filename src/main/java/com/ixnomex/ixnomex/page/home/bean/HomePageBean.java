/*
 * Holds the home page data: a list of banners and a list of notice text lines.
 */
package com.ixnomex.ixnomex.page.home.bean;

import java.util.List;

/**
 * data of index/banner: banners and notice lines.
 */
public class HomePageBean {
    /**
     * Neither list has a default, so both are null until set.
     */
    private List<BannerBean> banner;
    private List<String> message;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<String> getMessage() {
        return message;
    }

    public void setMessage(List<String> message) {
        this.message = message;
    }
}
