/*
 * Declares the view, model and presenter contracts for the Excel export screen. The presenter
 * fetches an export URL by year and month, or a page of Excel data. The model returns each as an
 * rx Observable of BaseBean, and the view receives the success or failure result.
 */
package com.ixnomex.ixnomex.page.excel;

import com.rmondjone.xrecyclerview.XRecyclerView;
import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

public interface ExecelExportContact {
    interface IView extends BaseIView {
        void onSuccessGetExportUrl(String url);
        void onSuccessGetExcelData(XRecyclerView xRecyclerView, ExcelContainerBean bean);
        void onFailure(String  message);
        void onFailure(String message,XRecyclerView mRecyclerView);
    }

    interface IModel {
        Observable<BaseBean<String>> getExportUrl(String year, String month);
        Observable<BaseBean<ExcelContainerBean>> getExcelData(int page);
    }

    interface IPresenter {
       void getExportUrl(String year, String month);
        void getExcelData(int page, XRecyclerView mRecyclerView);
    }
}
