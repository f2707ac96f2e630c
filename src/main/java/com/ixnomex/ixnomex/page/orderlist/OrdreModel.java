/*
 * Supplies order pages to the presenter by returning the HttpRequest singleton's Observable for
 * the given page number, with no threading or result checks.
 */
package com.ixnomex.ixnomex.page.orderlist;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class OrdreModel implements OrderContract.IModel {
    @Override
    public Observable<BaseBean<OrderBean>> getOrderList(int pageNo) {
        return HttpRequest.getInstance().getOrderList(pageNo);
    }
}
