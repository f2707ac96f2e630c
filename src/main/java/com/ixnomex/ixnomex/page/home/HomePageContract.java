/*
 * Groups the home screen's MVP roles. The model returns an Rx Observable of the wrapped
 * HomePageBean, and the presenter triggers loading. The view receives data through onSuccess or
 * one of two failure callbacks, and onFailOutOfTime carries the server message.
 */
package com.ixnomex.ixnomex.page.home;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.home.bean.HomePageBean;

import rx.Observable;

public interface HomePageContract {
    interface IHomePageView extends BaseIView{
        void onSuccess(HomePageBean homePageBean);
        void onFailure();
        void onFailOutOfTime(String msg);
    }
    interface IHomePresenter{
        void getHomePageData();
    }
    interface IHomePageModel{
        Observable<BaseBean<HomePageBean>> getHomePageData();
    }
}
