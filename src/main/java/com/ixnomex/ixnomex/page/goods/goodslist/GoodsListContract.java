/*
 * Declares the three roles of the goods list screen: the view takes results and failures, the
 * presenter takes user requests, and the model returns the network calls as observables.
 */
package com.ixnomex.ixnomex.page.goods.goodslist;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsListBean;

import rx.Observable;

public interface GoodsListContract {

    interface IView extends BaseIView {

        void onGetGoodsInfoSuccess(GoodsListBean goodsListBean);

        void onDelShop();

        void onFaulureDel(String msg);

        void onFailure();
    }

    interface IPersenter {
        void getGoodsListInfo(int pageNo);

        void delShop(String goodsId);
    }

    interface IModel {
        Observable<BaseBean<GoodsListBean>> getGoodsListInfo(int pageNo);

        Observable<BaseBean> delShop(String goodsId);
    }
}
