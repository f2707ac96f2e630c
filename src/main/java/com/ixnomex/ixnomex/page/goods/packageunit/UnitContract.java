/*
 * Declares the three roles of the unit list screen: the presenter starts a load, the model returns
 * the HTTP result as an Observable, and the view receives the unit list or a failure.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;

import java.util.List;

import rx.Observable;

public interface UnitContract {
    interface IPresenter {
        void getPackageUnitList();
    }

    interface IView extends BaseIView{
        void onSuccessPackageUnit(List<UnitBean> unitBeanList);
        void onFailure();
    }
    interface IModel {
        Observable<BaseBean<List<UnitBean>>> getPackageUnitList();
    }
}
