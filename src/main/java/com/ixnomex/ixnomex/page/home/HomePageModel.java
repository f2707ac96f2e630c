/*
 * Supplies home page data by delegating to the shared HttpRequest instance. Subscription and
 * thread scheduling are left to the presenter.
 */
package com.ixnomex.ixnomex.page.home;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.home.bean.HomePageBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class HomePageModel implements HomePageContract.IHomePageModel {
    @Override
    public Observable<BaseBean<HomePageBean>> getHomePageData() {
        return HttpRequest.getInstance().getHomePageData();
    }
}
