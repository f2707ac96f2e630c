/*
 * Holds one page of membership orders: page info plus rows. Each row has an order number, an int
 * duration, a creation time, an amount of money and an int status.
 */
package com.ixnomex.ixnomex.page.orderlist;

import com.ixnomex.ixnomex.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * data of my/order: the membership orders, paged. order_status 2 means paid.
 */
public class OrderBean {
    private PageInfo pageInfo;
    /**
     * Starts as an empty list rather than null, so callers can iterate before data arrives.
     * setData stores the given list itself.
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
     * One order row. Money and create_at are kept as the strings received and are not parsed here.
     * Duration and order_status are plain ints, so a value the server leaves out stays 0.
     */
    public static class DataBean {
        private String order_no;
        private int duration;
        private String create_at;
        private String money;
        private int order_status;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCreate_at() {
            return create_at;
        }

        public void setCreate_at(String create_at) {
            this.create_at = create_at;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }
    }
}
