package com.ixnomex.ixnomex.page.goods.goodslist.bean;

import com.ixnomex.ixnomex.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * data of my/shopping. goodsList is grown by the list screen, so it stays a mutable list.
 */
public class GoodsListBean {
    private List<GoodsInfo> goodsList = new ArrayList<>();
    private PageInfo pageInfo;

    public List<GoodsInfo> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsInfo> goodsList) {
        this.goodsList = goodsList;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
