/*
 * Loads a page of reports for an ExcelContact.IView. It shows the view's dialog, runs the model
 * request on the io scheduler and delivers the result on the main thread. Every outcome hides the
 * dialog. Code "1" passes the data to onSuccessGetMyExcel, while API and network errors go to
 * onFailed with their message.
 */
package com.ixnomex.ixnomex.page.excellist;

import android.text.TextUtils;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExcelPresenter implements ExcelContact.IPresenter {

    private ExcelContact.IView view;
    private ExcelContact.IModel model;

    public ExcelPresenter(ExcelContact.IView view) {
        this.view = view;
        // The model is always an ExcelListModel created here, not one passed in.
        this.model = new ExcelListModel();
    }

    @Override
    public void getMyExcelBean(int current) {
        view.showDialog();
        model.getMyExcelBean(current)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<MyExcelBean>>() {
                    @Override
                    public void onNext(BaseBean<MyExcelBean> myExcelBeanBaseBean) {
                        view.hideDialog();
                        // A response with any other code only hides the dialog, and neither view
                        // callback runs.
                        if (TextUtils.equals(myExcelBeanBaseBean.getCode(), "1")) {
                            view.onSuccessGetMyExcel(myExcelBeanBaseBean.getData());
                        }

                    }

                    @Override
                    public void onApiError(String code, String message, Object data) {
                        view.hideDialog();
                        view.onFailed(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        view.hideDialog();
                        view.onFailed(message);
                    }
                });
    }
}
