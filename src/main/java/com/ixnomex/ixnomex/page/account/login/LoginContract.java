/*
 * Defines the login screen's view, model and presenter roles: the presenter takes a phone and
 * password, the model returns an Observable of the wrapped UserBean, and the view receives the
 * outcome.
 */
package com.ixnomex.ixnomex.page.account.login;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;

import rx.Observable;

public interface LoginContract {

    interface IView extends BaseIView {

        void onLoginSuccess();


        void onLoginFailed();

    }

    interface IModel {

        Observable<BaseBean<UserBean>> login(String phone, String password);

    }

    interface IPresenter {
        void login(String phone, String password);
    }
}
