/*
 * Declares the MVP contract for adding a goods category: one presenter action, a model method
 * returning the server reply as an Observable, and two view callbacks for success and failure.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.addgoodsclass;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import java.util.HashMap;

import rx.Observable;

public interface AddGoodsListContract {
    interface IView extends BaseIView {
        /**
         * Receives the whole reply, but AddGoodsListActivity uses it only as a success signal.
         */
        void onSuccessAddGoodsClassList(BaseBean<String> bean);

        void onFailure();
    }

    interface IPresenter {
        void addGoodsClass(HashMap<String, String> params);
    }

    interface IModle {
        Observable<BaseBean<String>> addGoodsList(HashMap<String, String> params);
    }
}
