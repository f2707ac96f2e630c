package com.ixnomex.ixnomex.bean;

/**
 * Paging info of the list endpoints. The getters return int so that callers can compare them
 * with ==.
 */
public class PageInfo {
    private int current_page;
    private int last_page;
    private int total;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
