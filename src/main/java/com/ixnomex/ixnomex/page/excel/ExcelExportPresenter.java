/*
 * Runs the export screen's two requests on the io scheduler and delivers their results on the main
 * thread. Each request shows the view's dialog first. onNext, onError and onCompleted all hide it,
 * so one successful response runs hideDialog twice. A code equal to "1" passes the data on. Any
 * other code passes the server's msg, and any thrown error passes a fixed message.
 */
package com.ixnomex.ixnomex.page.excel;

import com.rmondjone.xrecyclerview.XRecyclerView;
import com.ixnomex.common.net.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExcelExportPresenter implements ExecelExportContact.IPresenter {

    /**
     * Set once in the constructor; the model is always a fresh ExcelExportModel.
     */
    ExecelExportContact.IView view;
    ExecelExportContact.IModel model;

    public ExcelExportPresenter(ExecelExportContact.IView view) {
        this.view = view;
        model = new ExcelExportModel();
    }

    @Override
    public void getExportUrl(String year, String month) {
        view.showDialog();
        model.getExportUrl(year, month).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
            @Override
            public void onCompleted() {
                view.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.hideDialog();
                view.onFailure("数据异常");
            }

            @Override
            public void onNext(BaseBean<String> listBaseBean) {
                view.hideDialog();
                if (listBaseBean.getCode().equals("1")) {
                    view.onSuccessGetExportUrl(listBaseBean.getData());
                } else {
                    view.onFailure(listBaseBean.getMsg());
                }
            }
        });
    }

    @Override
    public void getExcelData(int page, XRecyclerView mXRecyclerView) {
        view.showDialog();
        model.getExcelData(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<ExcelContainerBean>>() {
            @Override
            public void onCompleted() {
                view.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                view.hideDialog();
                // Unlike getExportUrl, the error comes back with the list here, so a failed page
                // load can also undo its page count.
                view.onFailure("数据异常", mXRecyclerView);
            }

            @Override
            public void onNext(BaseBean<ExcelContainerBean> listBaseBean) {
                view.hideDialog();
                if (listBaseBean.getCode().equals("1")) {
                    view.onSuccessGetExcelData(mXRecyclerView, listBaseBean.getData());
                } else {
                    view.onFailure(listBaseBean.getMsg(), mXRecyclerView);
                }
            }
        });
    }
}
