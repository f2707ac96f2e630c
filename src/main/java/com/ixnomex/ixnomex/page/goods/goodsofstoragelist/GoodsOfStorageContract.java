/*
 * Declares the stock list screen's three roles: a model that returns one page as an Observable, a
 * view that receives success or failure, and a presenter that joins them.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

public interface GoodsOfStorageContract {

    interface IModel {
        Observable<BaseBean<StorageListBean>> getStockList(int page, int type);
    }
    interface IView extends BaseIView {
        void onSuccessStockList(StorageListBean storageBeanList);
        void onFailure();
    }

    interface IPresenter {
        void getStockList(int page, int type);
    }
}
