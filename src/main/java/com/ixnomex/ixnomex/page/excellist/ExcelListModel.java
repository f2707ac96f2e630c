/*
 * Fetches one page of the user's reports by delegating to the shared HttpRequest instance and
 * returning its Observable as is.
 */
package com.ixnomex.ixnomex.page.excellist;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class ExcelListModel implements ExcelContact.IModel {
    @Override
    public Observable<BaseBean<MyExcelBean>> getMyExcelBean(int current) {
        return HttpRequest.getInstance().getMyExcelBean(current);
    }
}
