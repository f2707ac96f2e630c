/*
 * Passes both requests straight to the HttpRequest singleton and returns its observables as they
 * are, leaving threading and subscription to the presenter.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;
import com.ixnomex.ixnomex.request.HttpRequest;

import java.util.List;

import rx.Observable;

public class GoodsTypeClassListModel implements GoodsTypeClassContract.IModel {

    @Override public Observable<BaseBean<List<GoodsType>>> getGoodsClass() {
        return HttpRequest.getInstance().getGoodsClass();
    }

    @Override
    public Observable<BaseBean<String>> delGoodsClass(int catId) {
        return HttpRequest.getInstance().delGoodsClass(catId);
    }
}
