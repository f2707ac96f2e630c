/*
 * Supplies both network requests by delegating to the HttpRequest singleton. The SMS code request
 * adds the fixed value 2 to the phone number.
 */
package com.ixnomex.ixnomex.page.account.forget;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class ForgetMdel implements ForgetActivityContract.IModel {
    @Override
    public Observable<BaseBean<String>> onGetMessageCode(String phone) {
        return HttpRequest.getInstance().onGetMessageCode(phone,2);
    }

    @Override
    public Observable<BaseBean<String>> forget(String phone, String pwdNew, String verifyCode) {
        return HttpRequest.getInstance().forget(phone,pwdNew,verifyCode);
    }


}
