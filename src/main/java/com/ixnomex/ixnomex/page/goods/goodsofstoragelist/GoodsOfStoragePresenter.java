/*
 * Runs the stock list request for the view. It shows a loading dialog, subscribes to the model's
 * Observable on the io scheduler, and delivers results on the Android main thread. A response
 * whose code is "1" passes its data to onSuccessStockList; any other code, or a stream error,
 * calls onFailure.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import com.ixnomex.common.net.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsOfStoragePresenter implements GoodsOfStorageContract.IPresenter {

    private GoodsOfStorageContract.IView viewImpl;
    private GoodsOfStorageContract.IModel modelImpl;

    public GoodsOfStoragePresenter(GoodsOfStorageContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        this.modelImpl = new GoodsOfStorageModel();
    }

    @Override
    public void getStockList(int current, int type) {
        // hideDialog comes later, in onCompleted or onError, so the dialog stays up while the
        // request runs.
        viewImpl.showDialog();
        modelImpl.getStockList(current, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StorageListBean>>() {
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
                    public void onNext(BaseBean<StorageListBean> baseBean) {
                        if ("1".equals(baseBean.getCode())) {
                            viewImpl.onSuccessStockList(baseBean.getData());
                        } else {
                            viewImpl.onFailure();
                        }
                    }
                });
    }
}
