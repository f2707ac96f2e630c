package com.ixnomex.ixnomex.page.home.bean;

/**
 * One banner of index/banner: file_1 is the image, href the page it opens.
 */
public class BannerBean {
    private String href;
    private String file_1;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getFile_1() {
        return file_1;
    }

    public void setFile_1(String file_1) {
        this.file_1 = file_1;
    }
}
