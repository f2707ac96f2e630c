/*
 * Supplies the package unit list by returning the Observable from the shared HttpRequest instance.
 * Threading is left to whoever subscribes.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import java.util.List;

import rx.Observable;

public class UnitModel implements UnitContract.IModel{

    @Override
    public Observable<BaseBean<List<UnitBean>>> getPackageUnitList() {
        return HttpRequest.getInstance().getPackageUnitList();
    }
}
