/*
 * Holds one page of stock movements: page info plus rows. Each row keeps a goods title, a stock
 * value and a creation time, all as strings, so any number or date formatting is up to the caller.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import com.ixnomex.ixnomex.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * data of my/stocklist: stock movements of one type, paged.
 */
public class StorageListBean {
    private PageInfo pageInfo;
    /**
     * Starts as an empty list rather than null, so callers can iterate before data is set. setData
     * stores the given list itself, and passing null replaces this default.
     */
    private List<DataBean> data = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One movement row. All three values stay strings exactly as received.
     */
    public static class DataBean {
        private String goods_title;
        private String goods_stock;
        private String create_at;

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_stock() {
            return goods_stock;
        }

        public void setGoods_stock(String goods_stock) {
            this.goods_stock = goods_stock;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }
    }
}
