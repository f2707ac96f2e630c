/*
 * Runs the two password-reset requests for the view. Each call shows the view's dialog, subscribes
 * to the model's Observable on an IO thread and delivers the result on the Android main thread. A
 * response code of "1" triggers the matching success callback. Any other code, an API error or a
 * network error hides the dialog and passes the message to onFailed. The model is always a
 * ForgetMdel created in the constructor.
 */
package com.ixnomex.ixnomex.page.account.forget;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgetPresenter implements ForgetActivityContract.IPresenter {

    private ForgetActivityContract.IView viewImpl;
    private ForgetActivityContract.IModel modelImpl;

    public ForgetPresenter(ForgetActivityContract.IView iView) {
        this.viewImpl = iView;
        this.modelImpl = new ForgetMdel();
    }

    @Override
    public void forget(String phone, String pwdNew, String verifyCode) {
        viewImpl.showDialog();
        modelImpl.forget(phone,pwdNew,verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        // The dialog is hidden on every outcome before the view is told the
                        // result.
                        viewImpl.hideDialog();
                        // Comparing with "1".equals makes a null code count as a failure rather
                        // than throw.
                        if ("1".equals(stringBaseBean.getCode())) {
                            viewImpl.onForgetSuccess();
                        }else {
                            viewImpl.onFailed(stringBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onApiError(String code, String msg, Object data) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(msg);

                    }

                    @Override
                    public void onNetError(String msg) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(msg);
                    }
                });
    }

    @Override
    public void onGetMessageCode(String phone) {
        viewImpl.showDialog();
        modelImpl.onGetMessageCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> stringBaseBean) {
                        viewImpl.hideDialog();
                        // Same outcome rule as forget: only code "1" starts the view's resend
                        // countdown.
                        if ("1".equals(stringBaseBean.getCode())) {
                            viewImpl.onGetMessageCodeSuccess();
                        }else {
                            viewImpl.onFailed(stringBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onApiError(String code, String msg, Object data) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(msg);
                    }

                    @Override
                    public void onNetError(String msg) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(msg);
                    }
                });
    }
}
