/*
 * Submits feedback text through SendAdviceModel and reports the outcome to the view. The request
 * runs on an IO thread and its result comes back on the main thread. There the dialog shown at the
 * start is hidden, and a code of "1" calls onSendAdviceSuccess.
 */
package com.ixnomex.ixnomex.page.sendadvice;

import com.ixnomex.common.net.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendAdvicePresenter implements  SendAdviceContract.IPersenter{
    private SendAdviceContract.IView viewImpl;
    private SendAdviceContract.IModel modelImpl;
    public SendAdvicePresenter(SendAdviceContract.IView iView) {
        this.viewImpl = iView;
        modelImpl = new SendAdviceModel();
    }

    @Override public void sendAdvice(String content) {
        viewImpl.showDialog();
        modelImpl.sendAdvice(content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseBean<String>>() {
                @Override
                public void onCompleted() {
                    viewImpl.hideDialog();
                }

                @Override
                public void onError(Throwable e) {
                    viewImpl.hideDialog();
                    // Like a reply with another code, a network error also ends in onFailure, so
                    // the view has a single failure path for both.
                    viewImpl.onFailure();
                }

                @Override
                public void onNext(BaseBean<String> data) {
                    viewImpl.hideDialog();
                    if ("1".equals(data.getCode())) {
                        viewImpl.onSendAdviceSuccess();
                    } else {
                        viewImpl.onFailure();
                    }
                }
            });
    }
}
