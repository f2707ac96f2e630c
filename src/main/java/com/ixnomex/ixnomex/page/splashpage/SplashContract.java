/*
 * Defines the splash screen's view, model and presenter roles: the model returns the advert
 * request as an Observable, and the view receives the advert URL.
 */
package com.ixnomex.ixnomex.page.splashpage;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

public interface SplashContract {
    interface IView extends BaseIView {
        void onSuccessGetAD(String url);
    }
    interface IModel{
        Observable<BaseBean<String>> getAD();
    }
    interface IPresenter {
        void getAD();
    }
}
