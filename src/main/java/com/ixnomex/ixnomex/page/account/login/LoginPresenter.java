/*
 * Carries out one login request for the view. It shows a progress dialog, subscribes to the
 * model's Observable with network work on the io scheduler, and delivers results on the Android
 * main thread. Every outcome, whether success, a non-success code, an API error or a network
 * error, hides the dialog first. Then either the user is saved and onLoginSuccess runs, or
 * onFailed receives a message.
 */
package com.ixnomex.ixnomex.page.account.login;

import com.ixnomex.common.mvp.BasePresenter;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;
import com.ixnomex.user.UserBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter implements LoginContract.IPresenter {


    public LoginPresenter(LoginContract.IView view) {
        loginView=view;
        loginModel=new LoginModel();
    }


    @Override
    public void login(String phone, String password) {
        loginView.showDialog();
        // Subscribing starts the request; results are moved to the main thread because the
        // callbacks touch views.
        loginModel.login(phone,password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<UserBean>>() {
                    @Override
                    public void onNext(BaseBean<UserBean> bean) {
                        loginView.hideDialog();
                        // Only the code string "1" counts as success; a response with code "0"
                        // goes to onFailed with the server's message.
                        if ("1".equals(bean.getCode())) {
                            // The user is saved before the view is told, so the saved data is
                            // already in place when the main screen opens.
                            UserBean.saveCurrentUser(bean.getData());
                            loginView.onLoginSuccess();
                        }else {
                            loginView.onFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onApiError(String code, String msg, Object data) {
                        loginView.hideDialog();
                        loginView.onFailed(msg);
                    }

                    @Override
                    public void onNetError(String message) {
                        loginView.hideDialog();
                        loginView.onFailed(message);
                    }
                });
    }

    private LoginContract.IView loginView;
    private LoginContract.IModel loginModel;
}
