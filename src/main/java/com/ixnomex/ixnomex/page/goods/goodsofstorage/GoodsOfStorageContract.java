/*
 * Declares the three MVP roles for the stock screen. The activity implements IView and receives
 * results, the presenter implements IPresenter and takes view actions, and IModel returns RxJava
 * Observables of BaseBean responses for two stock writes and two goods lookups.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstorage;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.addgoods.GoodsDetailBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsBean;

import java.util.HashMap;

import rx.Observable;

public interface GoodsOfStorageContract {
    interface IView extends BaseIView{
        /**
         * Used for both stock-in and stock-out; the view tells them apart by its own state.
         */
        void onSuccessGoodsStorage();
        void onSuccessGoodsDetail(GoodsBean bean);
        void onSuccessGetBRGoodsDetail(GoodsDetailBean bean);
        /**
         * Carries no message, unlike onFailed from BaseIView.
         */
        void onFailure();
    }

    interface IPresenter {
        void goodsOut(HashMap<String,String> map);
        void goodsStorage(HashMap<String,String> map);
        void goodsDetail(String url);
        void getGoodsDetail(String code);
    }

    interface IModel {
        Observable<BaseBean<String>> goodsOut(HashMap<String,String> map);
        Observable<BaseBean<String>> goodsStorage(HashMap<String,String> map);
        Observable<BaseBean<GoodsBean>> goodsDetail(String url);
        /**
         * The presenter always passes null for goodsId and only the scanned barcode as brCode.
         */
        Observable<BaseBean<GoodsDetailBean>> getGoodsDetail(String goodsId, String brCode);
    }
}
