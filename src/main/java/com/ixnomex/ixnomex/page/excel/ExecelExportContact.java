package com.ixnomex.ixnomex.page.excel;

import com.rmondjone.xrecyclerview.XRecyclerView;
import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

/**
 * MVP contract for the Excel export screen: view callbacks, model requests and presenter actions.
 */
public interface ExecelExportContact {
    interface IView extends BaseIView {
        void onSuccessGetExportUrl(String url);
        void onSuccessGetExcelData(XRecyclerView xRecyclerView, ExcelContainerBean bean);
        void onFailure(String  message);
        /**
         * This overload also receives the list whose request failed.
         */
        void onFailure(String message,XRecyclerView mRecyclerView);
    }

    interface IModel {
        Observable<BaseBean<String>> getExportUrl(String exportModle, String containerId);
        /**
         * containerId is an int here but a String in getExportUrl.
         */
        Observable<BaseBean<ExcelContainerBean>> getExcelData(int containerId);
    }

    interface IPresenter {
       void getExportUrl(String exportModle, String containerId);
        void getExcelData(int containerId, XRecyclerView mRecyclerView);
    }
}
