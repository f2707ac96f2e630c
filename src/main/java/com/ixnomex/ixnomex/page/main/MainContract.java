/*
 * MVP contract for the main screen: the presenter takes a version string, the model returns an
 * Observable of BaseBean wrapping UpdateBean, and the view receives the unwrapped bean.
 */
package com.ixnomex.ixnomex.page.main;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.bean.UpdateBean;

import rx.Observable;

public interface MainContract {
    interface IView extends BaseIView{
        void onSuccessGetVersionInfo(UpdateBean bean);
    }
    interface IPresenter{
        void getVersionInfo(String version);
    }
    interface IModel{
        Observable<BaseBean<UpdateBean>> getVersionInfo(String version);
    }
}
