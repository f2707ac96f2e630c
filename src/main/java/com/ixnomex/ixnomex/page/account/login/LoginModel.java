/*
 * Hands login straight to the HttpRequest singleton and returns its Observable without
 * subscribing, so the caller chooses the threads.
 */
package com.ixnomex.ixnomex.page.account.login;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class LoginModel implements LoginContract.IModel {

    @Override
    public Observable<BaseBean<UserBean>> login(String phone, String password) {
        return HttpRequest.getInstance().login(phone,password);
    }
}
