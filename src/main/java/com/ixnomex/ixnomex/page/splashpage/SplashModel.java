/*
 * Fetches the splash advert by returning the shared HttpRequest instance's Observable unchanged.
 */
package com.ixnomex.ixnomex.page.splashpage;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class SplashModel implements SplashContract.IModel{
    @Override public Observable<BaseBean<String>> getAD() {
        return HttpRequest.getInstance().getAD();
    }
}
