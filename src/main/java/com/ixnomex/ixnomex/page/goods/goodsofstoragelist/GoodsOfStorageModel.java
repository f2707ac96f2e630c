/*
 * Fetches one page of the stock list for a type by delegating to the shared HttpRequest instance,
 * passing page and type through unchanged.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class GoodsOfStorageModel implements GoodsOfStorageContract.IModel {

    @Override
    public Observable<BaseBean<StorageListBean>> getStockList(int current, int type) {
        return HttpRequest.getInstance().getStockList(current, type);
    }
}
