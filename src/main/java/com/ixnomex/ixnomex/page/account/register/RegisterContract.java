/*
 * Ties the registration screen together: the model returns Observables for registering, sending a
 * message code and listing shop types; the presenter starts each one; the view receives the
 * results.
 */
package com.ixnomex.ixnomex.page.account.register;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.page.account.register.bean.ShopTypeBean;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface RegisterContract {

    interface IModel {
        public Observable<BaseBean<UserBean>> register(HashMap<String, String> params);
        Observable<BaseBean<String>> onGetMessageCode(String phone);
        Observable<BaseBean<List<ShopTypeBean>>> onGetShopType();
    }



    /**
     * Extends BaseIView, which supplies the showDialog, hideDialog and onFailed calls the
     * presenter makes on this view.
     */
    interface IView extends BaseIView {
        public void onRegisterSuccess(UserBean userBean);
        public void onGetMessageCodeSuccess();
        public void onGetShopType(List<ShopTypeBean> data);
    }

interface IPresenter{
    public void register(HashMap<String, String> params);
    public void onGetMessageCode(String phone);
    public void onGetShopType();
}

}
