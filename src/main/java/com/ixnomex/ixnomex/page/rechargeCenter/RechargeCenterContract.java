/*
 * Splits the recharge screen into three roles. The presenter's two requests map one to one onto
 * model calls that return RxJava 1 observables of BaseBean. The view receives the plan list, the
 * pay info together with its platform, or a bare failure.
 */
package com.ixnomex.ixnomex.page.rechargeCenter;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import java.util.List;

import rx.Observable;

public interface RechargeCenterContract {
    interface IView extends BaseIView {
        void getSuccessChargeAmountList(List<RechargeBean> list);
        void getSuccessPayInfo(String payInfo, String platform);
        void onFailure();
    }
    interface IModel {
        Observable<BaseBean<List<RechargeBean>>> getChargeAmountList();
        Observable<BaseBean<String>> getPayInfo(String id, String platform, int duration);
    }
    interface IPresenter {
        void getChargeAmountList();
        void getPayInfo(String id, String platform, int duration);
    }
}
