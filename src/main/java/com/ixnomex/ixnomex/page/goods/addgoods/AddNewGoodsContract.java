/*
 * Declares the MVP contract for the add-goods screen. The presenter receives user actions, the
 * model returns RxJava Observables wrapping each server reply in a BaseBean, and the view receives
 * the outcome through its callbacks.
 */
package com.ixnomex.ixnomex.page.goods.addgoods;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.QiniuBean;

import java.util.HashMap;

import rx.Observable;

/**
 * @description 商品添加合同
 */

public interface AddNewGoodsContract {

    interface IView extends BaseIView {
        /**
         * Receives the server's message text when the add request gets a reply whose code is not
         * "1".
         */
        void onFailureAddGoodsInfo(String msg);

        void onSuccessAddGoodsInfo();

        void onSuccessGetQiNiuToken(QiniuBean qiniuBean);

        void onSuccessGetGoodsDetail(GoodsDetailBean bean);

        /**
         * The presenter calls this for transport errors on the add and token calls, and for a
         * token reply whose code is not "1".
         */
        void onFailure();
    }

    interface IPresenter {
        void addGoodsInfo(HashMap<String, String> params);

        void getQiNiuToken();

        void getGoodsDetail(String goodsId);
    }

    interface IModel {
        Observable<BaseBean<String>> addGoodsInfo(HashMap<String, String> params);

        Observable<BaseBean<QiniuBean>> getQiNiuToken();

        /**
         * brCode may be null; the presenter's only call passes null.
         */
        Observable<BaseBean<GoodsDetailBean>> getGoodsDetail(String goodsId, String brCode);
    }
}
