/*
 * Two-level category model. A GoodsType holds an id, title, parent id and a list of ChildrensBean
 * with the same fields but no children, so the tree stops at two levels. showDel on both levels is
 * transient, so Java serialization and Gson with default settings skip it.
 */
package com.ixnomex.ixnomex.page.goods.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * A top-level goods category of my/shoptypes with its children. Also an EventBus event; showDel
 * is client state only.
 */
public class GoodsType {
    private int cate_id;
    private String cate_title;
    private int pid;
    /**
     * Initialised empty so a fresh instance can be iterated without a null check; a null given to
     * setChildrens still replaces it.
     */
    private List<ChildrensBean> childrens = new ArrayList<>();
    /**
     * Never part of serialized data; after parsing it stays false until the UI sets it, for
     * example to show a delete control.
     */
    private transient boolean showDel;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_title() {
        return cate_title;
    }

    public void setCate_title(String cate_title) {
        this.cate_title = cate_title;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public List<ChildrensBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<ChildrensBean> childrens) {
        this.childrens = childrens;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    /**
     * A second-level category. It must not extend GoodsType: EventBus would also hand it to the
     * GoodsType subscribers.
     */
    public static class ChildrensBean {
        private int cate_id;
        private String cate_title;
        private int pid;
        /**
         * Transient for the same reason as GoodsType.showDel: it is screen state, not server data.
         */
        private transient boolean showDel;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_title() {
            return cate_title;
        }

        public void setCate_title(String cate_title) {
            this.cate_title = cate_title;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public boolean isShowDel() {
            return showDel;
        }

        public void setShowDel(boolean showDel) {
            this.showDel = showDel;
        }
    }
}
