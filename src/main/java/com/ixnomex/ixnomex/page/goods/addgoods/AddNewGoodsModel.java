/*
 * Forwards each contract call unchanged to the HttpRequest singleton and returns its Observable.
 * It does no threading, validation or result checks; the presenter chooses the schedulers and
 * reads the reply codes.
 */
package com.ixnomex.ixnomex.page.goods.addgoods;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.QiniuBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import java.util.HashMap;

import rx.Observable;

public class AddNewGoodsModel implements AddNewGoodsContract.IModel {

    @Override
    public Observable<BaseBean<String>> addGoodsInfo(HashMap<String, String> params) {
        return HttpRequest.getInstance().addGoodsInfo(params);
    }

    @Override
    public Observable<BaseBean<QiniuBean>> getQiNiuToken() {

        return HttpRequest.getInstance().getQiNiuToken();

    }

    @Override
    public Observable<BaseBean<GoodsDetailBean>> getGoodsDetail(String goodsId, String brCode) {
        return HttpRequest.getInstance().getGoodsDetail(goodsId,brCode);
    }
}
