/*
 * Implements IModel by forwarding each call unchanged to the HttpRequest singleton. It adds no
 * threading, caching or mapping, so callers choose the schedulers.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstorage;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.addgoods.GoodsDetailBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import java.util.HashMap;

import rx.Observable;

public class GoodsOfStorageModel implements GoodsOfStorageContract.IModel {
    @Override
    public Observable<BaseBean<String>> goodsOut(HashMap<String, String> map) {
        return HttpRequest.getInstance().goodsOut(map);
    }

    @Override
    public Observable<BaseBean<String>> goodsStorage(HashMap<String, String> map) {
        return HttpRequest.getInstance().goodsStorage(map);
    }

    @Override
    public Observable<BaseBean<GoodsBean>> goodsDetail(String url) {
        return HttpRequest.getInstance().goodsDetail(url);
    }

    @Override
    public Observable<BaseBean<GoodsDetailBean>> getGoodsDetail(String goodsId, String brCode) {
        // Arguments are passed in the same order, goodsId first and brCode second.
        return HttpRequest.getInstance().getGoodsDetail(goodsId,brCode);
    }


}
