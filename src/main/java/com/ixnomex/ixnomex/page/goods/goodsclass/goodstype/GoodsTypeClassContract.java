/*
 * Defines the three roles of the goods-category list screen: the model returns Rx observables for
 * loading and deleting categories, the presenter starts those requests, and the view gets the
 * loaded list, a delete success or a failure.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;

import java.util.List;

import rx.Observable;

public interface GoodsTypeClassContract {

    interface IModel {
        Observable<BaseBean<List<GoodsType>>> getGoodsClass();
        Observable<BaseBean<String>> delGoodsClass(int catId);
    }

    interface IView extends BaseIView {
        void onSuccessGoodsClassList(List<GoodsType> goodsClassList);
        void onDelGoodsClassSuccess();
        void onFailure();
    }

    interface IPresenter {
        void getGoodsClass();
        void delGoodsClass(int catId);
    }
}
