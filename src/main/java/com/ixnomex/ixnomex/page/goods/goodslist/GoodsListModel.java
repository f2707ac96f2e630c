/*
 * Hands goods list and delete requests straight to the shared HttpRequest instance and returns its
 * observables unchanged, so the presenter chooses the threads and handles the results.
 */
package com.ixnomex.ixnomex.page.goods.goodslist;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsListBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class GoodsListModel implements GoodsListContract.IModel {
    @Override
    public Observable<BaseBean<GoodsListBean>> getGoodsListInfo(int pageNo) {
        return HttpRequest.getInstance().getGoodsListInfo(pageNo);
    }

    @Override
    public Observable<BaseBean> delShop(String goodsId) {
        return HttpRequest.getInstance().delShop(goodsId);
    }
}
