/*
 * Runs each screen action as an RxJava request, subscribing on the io scheduler and delivering on
 * the Android main thread, then turns each response into an IView callback. A progress dialog is
 * shown before every request and hidden when it ends. A response counts as success only when its
 * code is "1". The stock writes and the URL lookup report every other outcome through onFailure
 * with no message. The barcode lookup uses BaseSubscriber and reports messages through onFailed.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstorage;

import android.text.TextUtils;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;
import com.ixnomex.ixnomex.page.goods.addgoods.GoodsDetailBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsBean;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsOfStoragePresenter implements GoodsOfStorageContract.IPresenter {
    /**
     * The view that receives every callback; it is set once in the constructor.
     */
    private GoodsOfStorageContract.IView viewImpl;
    private GoodsOfStorageContract.IModel modelImpl;

    public GoodsOfStoragePresenter(GoodsOfStorageContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        // The presenter creates its own model, so it cannot be swapped from outside.
        modelImpl = new GoodsOfStorageModel();
    }

    @Override
    public void goodsOut(HashMap<String, String> map) {
        viewImpl.showDialog();
        // An Observer gets either onCompleted or onError, so each path hides the dialog once;
        // onNext runs before onCompleted.
        modelImpl.goodsOut(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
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
            public void onNext(BaseBean<String> bean) {
                // "1".equals tolerates a null code, which counts as failure.
                if ("1".equals(bean.getCode())) {
                    // Shares the success callback with goodsStorage; the activity chooses the
                    // message from its type.
                    viewImpl.onSuccessGoodsStorage();
                } else {
                    viewImpl.onFailure();
                }
            }
        });
    }

    @Override
    public void goodsStorage(HashMap<String, String> map) {
        viewImpl.showDialog();
        // Same flow as goodsOut, with the stock-in request.
        modelImpl.goodsStorage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<String>>() {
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
            public void onNext(BaseBean<String> bean) {
                if ("1".equals(bean.getCode())) {
                    viewImpl.onSuccessGoodsStorage();
                } else {
                    viewImpl.onFailure();
                }
            }
        });
    }

    @Override
    public void goodsDetail(String url) {
        viewImpl.showDialog();
        // The scanned text is forwarded unchanged as the request's URL.
        modelImpl.goodsDetail(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseBean<GoodsBean>>() {
            @Override
            public void onCompleted() {
                viewImpl.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                viewImpl.hideDialog();
                // A failed lookup calls onFailure, which in the activity re-enables submit and
                // shows no message.
                viewImpl.onFailure();
            }

            @Override
            public void onNext(BaseBean<GoodsBean> bean) {
                if ("1".equals(bean.getCode())) {
                    // The data is passed as is, so the view must cope with whatever the response
                    // holds.
                    viewImpl.onSuccessGoodsDetail(bean.getData());
                } else {
                    viewImpl.onFailure();
                }
            }
        });
    }

    @Override
    public void getGoodsDetail(String code) {
        viewImpl.showDialog();
        // Lookup by scanned code alone, with goodsId passed as null. BaseSubscriber splits
        // failures into API and network errors, and both show their message through onFailed.
        modelImpl.getGoodsDetail(null,code).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<GoodsDetailBean>>() {
                    @Override
                    public void onNext(BaseBean<GoodsDetailBean> bean) {
                        // Here the dialog is hidden in onNext and in each error callback, not in
                        // onCompleted.
                        viewImpl.hideDialog();
                        // TextUtils.equals tolerates a null code, which simply counts as a
                        // non-match; any other code (no such goods) shows the server's message.
                        if(TextUtils.equals(bean.getCode(),"1")){
                            viewImpl.onSuccessGetBRGoodsDetail(bean.getData());
                        } else {
                            viewImpl.onFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onApiError(String responseCode, String message, Object tObject) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(message);
                    }

                    @Override
                    public void onNetError(String message) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(message);
                    }
                });
    }



}
