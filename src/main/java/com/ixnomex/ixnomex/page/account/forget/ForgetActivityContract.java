/*
 * Declares the three roles of the password-reset screen: the model returns Observables of
 * BaseBean<String>, the presenter turns them into IView callbacks, and the view reports outcomes
 * to the user.
 */
package com.ixnomex.ixnomex.page.account.forget;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

public interface ForgetActivityContract {

    interface IView extends BaseIView {

        void onForgetSuccess();

        void onGetMessageCodeSuccess();

    }

    interface IPresenter {
        void onGetMessageCode(String phone);

        void forget(String phone,String pwdNew,String verifyCode);
    }

    interface IModel {
        Observable<BaseBean<String>> onGetMessageCode(String phone);

        Observable<BaseBean<String>> forget(String phone, String pwdNew, String verifyCode);
    }

}
