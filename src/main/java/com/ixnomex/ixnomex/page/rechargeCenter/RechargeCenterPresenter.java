/*
 * Loads the list of recharge amounts and requests payment information for a chosen amount, passing
 * results to the view. Each call shows the view's dialog, runs the model's Observable on an IO
 * thread and delivers back on the Android main thread. There the dialog is hidden, and a code of
 * "1" routes the data to a success callback while any other code calls onFailure. The view passed
 * to the constructor is kept for the presenter's life, and the model is created here.
 */
package com.ixnomex.ixnomex.page.rechargeCenter;

import com.ixnomex.common.net.BaseBean;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RechargeCenterPresenter implements RechargeCenterContract.IPresenter {
    private RechargeCenterContract.IView viewImpl;
    private RechargeCenterContract.IModel modelImpl;
    public RechargeCenterPresenter(RechargeCenterContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        modelImpl = new RechargeCenterModel();
    }

    @Override
    public void getChargeAmountList() {
        // On a normal reply hideDialog runs in onNext and again in onCompleted, so the view has to
        // accept being hidden twice.
        viewImpl.showDialog();
        modelImpl.getChargeAmountList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseBean<List<RechargeBean>>>() {
                @Override
                public void onCompleted() {
                    viewImpl.hideDialog();
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only closes the dialog; the view gets no onFailure call for
                    // it.
                    viewImpl.hideDialog();
                }

                @Override
                public void onNext(BaseBean<List<RechargeBean>> data) {
                    viewImpl.hideDialog();
                    // Comparing with the constant first means a null code counts as failure
                    // instead of throwing.
                    if ("1".equals(data.getCode())) {
                        viewImpl.getSuccessChargeAmountList(data.getData());
                    } else {
                        viewImpl.onFailure();
                    }
                }
            });
    }

    @Override public void getPayInfo(String id, String platform, int duration) {
        viewImpl.showDialog();
        modelImpl.getPayInfo(id,platform,duration)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<BaseBean<String>>() {
                @Override
                public void onCompleted() {
                    viewImpl.hideDialog();
                }

                @Override
                public void onError(Throwable e) {
                    viewImpl.hideDialog();
                }

                @Override
                public void onNext(BaseBean<String> data) {
                    viewImpl.hideDialog();
                    if ("1".equals(data.getCode())) {
                        // platform goes back unchanged, so the view knows which platform the
                        // returned string belongs to.
                        viewImpl.getSuccessPayInfo(data.getData(),platform);
                    } else {
                        viewImpl.onFailure();
                    }
                }
            });
    }
}
