/*
 * Forwards both recharge requests to the shared ApiService without changing the arguments or
 * results. Each call returns an observable, and the request runs only once it is subscribed.
 */
package com.ixnomex.ixnomex.page.rechargeCenter;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import java.util.List;

import rx.Observable;

public class RechargeCenterModel implements RechargeCenterContract.IModel {

    @Override public Observable<BaseBean<List<RechargeBean>>> getChargeAmountList() {
        return HttpRequest.getInstance().getChargeAmountList();
    }

    @Override public Observable<BaseBean<String>> getPayInfo(String id, String platform, int duration) {
        return HttpRequest.getInstance().getPayInfo(id, platform, duration);
    }
}
