/*
 * Loads the package unit list for the view. It shows a dialog, subscribes to the model's
 * Observable on the IO scheduler and delivers results on the Android main thread. A response with
 * code "1" passes its data to onSuccessPackageUnit; any other code, or any error, goes to
 * onFailure.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnitPresenter implements UnitContract.IPresenter {
    private UnitContract.IView viewImpl;
    private UnitContract.IModel modelImpl;


    public UnitPresenter(UnitContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        modelImpl = new UnitModel();
    }

    @Override
    public void getPackageUnitList() {
        // The view inherits showDialog and hideDialog rather than declaring them. The dialog is
        // hidden in onCompleted or onError, one of which ends the stream.
        viewImpl.showDialog();
        Observable<BaseBean<List<UnitBean>>> observable = modelImpl.getPackageUnitList();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<UnitBean>>>() {
                    @Override
                    public void onCompleted() {
                        viewImpl.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewImpl.hideDialog();
                        viewImpl.onFailure();
                    }

                    @Override
                    public void onNext(BaseBean<List<UnitBean>> response) {
                        // Comparing from the literal sends a null code down the failure path
                        // instead of throwing.
                        if ("1".equals(response.getCode())) {
                            viewImpl.onSuccessPackageUnit(response.getData());
                        } else {
                            viewImpl.onFailure();
                        }
                    }
                });
    }
}
