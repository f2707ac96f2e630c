/*
 * Runs the registration screen's three requests in the same way. Each one shows the view's dialog,
 * does its work on the io scheduler and delivers its result on the Android main thread. Every
 * response path hides the dialog first, then reports either the data or a message. A response
 * counts as a success only when its code is the string "1". Any other code, including null, sends
 * the server's msg to onFailed.
 */
package com.ixnomex.ixnomex.page.account.register;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.page.account.register.bean.ShopTypeBean;

import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.IPresenter {

    /**
     * Set once in the constructor and used by every callback. Calls from the model's Observables
     * reach it on the main thread.
     */
    private RegisterContract.IView registView;
    private RegisterContract.IModel registModel;

    public RegisterPresenter(RegisterContract.IView registView) {
        this.registView = registView;
        this.registModel = new RegisterModel();
    }

    @Override
    public void register(HashMap<String, String> params) {
        registView.showDialog();
        // subscribeOn moves the HTTP work to the io scheduler, and observeOn brings onNext and
        // both error callbacks back to the main thread, where the view may touch its widgets.
        registModel.register(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<UserBean>>() {
            @Override
            public void onNext(BaseBean<UserBean> userBeanBaseBean) {
                registView.hideDialog();
                // Comparing with "1".equals keeps a null code on the failure path instead of
                // throwing. Example: code "0" with msg "phone taken" ends in onFailed("phone
                // taken").
                if ("1".equals(userBeanBaseBean.getCode())) {
                    registView.onRegisterSuccess(userBeanBaseBean.getData());
                } else {
                    registView.onFailed(userBeanBaseBean.getMsg());
                }
            }

            @Override
            public void onApiError(String code, String msg, Object object) {
                registView.hideDialog();
                registView.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                registView.hideDialog();
                registView.onFailed(msg);
            }
        });

    }

    @Override
    public void onGetMessageCode(String phone) {
        registView.showDialog();
        // A success here carries no data to the view: only the code decides between
        // onGetMessageCodeSuccess and onFailed.
        registModel.onGetMessageCode(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> stringBaseBean) {
                registView.hideDialog();
                if ("1".equals(stringBaseBean.getCode())) {
                    registView.onGetMessageCodeSuccess();
                } else {
                    registView.onFailed(stringBaseBean.getMsg());
                }
            }

            @Override
            public void onApiError(String code, String msg, Object object) {
                registView.hideDialog();
                registView.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                registView.hideDialog();
                registView.onFailed(msg);
            }
        });

    }

    @Override
    public void onGetShopType() {
        registView.showDialog();
        registModel.onGetShopType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseBean<List<ShopTypeBean>>>() {
            @Override
            public void onNext(BaseBean<List<ShopTypeBean>> listBaseBean) {
                registView.hideDialog();
                if ("1".equals(listBaseBean.getCode())) {
                    // The list goes to the view exactly as returned, so it may be null or empty.
                    registView.onGetShopType(listBaseBean.getData());
                } else {
                    registView.onFailed(listBaseBean.getMsg());
                }
            }

            @Override
            public void onApiError(String code, String msg, Object object) {
                registView.hideDialog();
                registView.onFailed(msg);
            }

            @Override
            public void onNetError(String msg) {
                registView.hideDialog();
                registView.onFailed(msg);
            }
        });
    }
}
