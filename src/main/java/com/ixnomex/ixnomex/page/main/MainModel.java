/*
 * Main-screen model that hands the version lookup straight to the HttpRequest singleton and
 * returns its Observable unchanged.
 */
package com.ixnomex.ixnomex.page.main;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.bean.UpdateBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class MainModel implements MainContract.IModel {
    @Override
    public Observable<BaseBean<UpdateBean>> getVersionInfo(String version) {
        return HttpRequest.getInstance().getVersionInfo(version);
    }
}
