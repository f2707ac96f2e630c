/*
 * Declares the contracts for the paged report list: the presenter asks the model for page current
 * and hands the resulting MyExcelBean to the view.
 */
package com.ixnomex.ixnomex.page.excellist;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

public interface ExcelContact {

    interface IView extends BaseIView {
        void onSuccessGetMyExcel(MyExcelBean bean);
    }
    interface IPresenter {
        void getMyExcelBean(int current);
    }

    interface IModel {
        Observable<BaseBean<MyExcelBean>> getMyExcelBean(int current);
    }
}
