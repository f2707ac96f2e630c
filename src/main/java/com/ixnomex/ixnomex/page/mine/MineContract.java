/*
 * MVP contract for the "mine" page: the model returns Observables of BaseBean for the user profile
 * and for advice submission, the presenter triggers both, and the view gets profile, failure and
 * advice-success callbacks.
 */
package com.ixnomex.ixnomex.page.mine;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.bean.UserProfileBean;

import rx.Observable;

public interface MineContract {
    interface IView extends BaseIView{
        void onSuccessGetUserProfile(UserProfileBean userProfileBean);
        void onFailure();
        void onSendAdviceSuccess();
    }
    interface IPersenter{
        void getUserProfile();
        void sendAdvice(String content);
    }
    interface IModel{
        Observable<BaseBean<UserProfileBean>> getUserProfile();
        Observable<BaseBean<String>>sendAdvice(String content);
    }
}
