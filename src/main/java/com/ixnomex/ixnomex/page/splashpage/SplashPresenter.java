/*
 * Requests the splash advert URL through SplashModel on an IO thread and delivers the result on
 * the main thread. A code of "1" passes the URL to the view. Any other code, an API error or a
 * network error sends a message to onFailed, which the activity shows as a toast. Unlike the other
 * presenters, this one shows no dialog for its request.
 */
package com.ixnomex.ixnomex.page.splashpage;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashPresenter implements SplashContract.IPresenter {
    private SplashContract.IView view;
    private SplashContract.IModel model;

    public SplashPresenter(SplashContract.IView view) {
        this.view = view;
        model = new SplashModel();
    }

    @Override public void getAD() {
        model.getAD()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BaseBean<String>>() {
                @Override public void onNext(BaseBean<String> data) {
                    if (data.getCode().equals("1")) {
                        view.onSuccessGetAD(data.getData());
                    } else {
                        view.onFailed(data.getMsg());
                    }
                }

                @Override public void onApiError(String code, String message, Object obj) {
                    view.onFailed(message);
                }

                @Override public void onNetError(String message) {
                    view.onFailed(message);
                }
            });
    }
}
