/*
 * Fetches version info for MainActivity. The model's request is subscribed on the io scheduler and
 * observed on the Android main thread, so the view callback runs on the UI thread. Only a response
 * whose code equals "1" reaches the view; network and API errors are ignored.
 */
package com.ixnomex.ixnomex.page.main;

import android.text.TextUtils;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;
import com.ixnomex.ixnomex.bean.UpdateBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainPresenter implements MainContract.IPresenter {
    private MainContract.IView view;
    private MainContract.IModel model;

    public MainPresenter(MainContract.IView view){
        this.view = view;
        model = new MainModel();
    }
    @Override
    public void getVersionInfo(String version) {
        // Code "1" forwards getData(), which may be null (MainActivity checks for that). Any other
        // code, such as "0", produces no callback at all.
        model.getVersionInfo(version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<UpdateBean>>() {
                    @Override
                    public void onNext(BaseBean<UpdateBean> updateBeanBaseBean) {
                        if(TextUtils.equals(updateBeanBaseBean.getCode(),"1")){
                            view.onSuccessGetVersionInfo(updateBeanBaseBean.getData());
                        }
                    }
                    // Both error paths are empty, so on failure the view is never told and no
                    // update dialog appears.
                    @Override
                    public void onNetError(String msg) {
                    }

                    @Override
                    public void onApiError(String code, String message, Object response) {
                    }
                });
    }
}
