/*
 * Holds one shop type from the shop-type request: a title string and an integer id, with plain
 * getters and setters.
 */
package com.ixnomex.ixnomex.page.account.register.bean;

public class ShopTypeBean {

    private String cate_title;
    private int id;

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
