/*
 * Forwards each registration request straight to the HttpRequest singleton and returns the
 * Observable it gives. Threading and result handling are left to RegisterPresenter.
 */
package com.ixnomex.ixnomex.page.account.register;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.page.account.register.bean.ShopTypeBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class RegisterModel implements RegisterContract.IModel{


    @Override
    public Observable<BaseBean<UserBean>> register(HashMap<String, String> params) {
        return HttpRequest.getInstance().register(params);
    }

    @Override
    public Observable<BaseBean<String>> onGetMessageCode(String phone) {
        // The second argument is always 1 here, and the phone number is passed on as given.
        return HttpRequest.getInstance().onGetMessageCode(phone, 1);
    }

    @Override
    public Observable<BaseBean<List<ShopTypeBean>>> onGetShopType() {
        return HttpRequest.getInstance().onGetShopType();
    }
}
