/*
 * Drives the add-goods screen. Each public method shows or skips a progress dialog, runs the
 * model's Observable on the io scheduler, and delivers the reply on the Android main thread, so
 * every view callback runs on the UI thread. A reply code of "1" means success; anything else goes
 * to a failure callback on the view. The presenter creates its own AddNewGoodsModel and keeps no
 * other state besides the view and model references.
 */
package com.ixnomex.ixnomex.page.goods.addgoods;

import android.text.TextUtils;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;
import com.ixnomex.ixnomex.QiniuBean;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddNewGoodsPresenter implements AddNewGoodsContract.IPresenter {
    private AddNewGoodsContract.IView viewImpl;
    private AddNewGoodsContract.IModel modelImpl;

    public AddNewGoodsPresenter(AddNewGoodsContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        modelImpl = new AddNewGoodsModel();
    }

    @Override
    public void addGoodsInfo(HashMap<String, String> params) {
        // The dialog is hidden in onNext and again in onCompleted or onError, so it closes whether
        // or not a reply arrives.
        viewImpl.showDialog();
        modelImpl.addGoodsInfo(params)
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
                        // A transport error reaches onFailure without a message, while a server
                        // refusal reaches onFailureAddGoodsInfo with the server's text.
                        viewImpl.onFailure();
                    }

                    @Override
                    public void onNext(BaseBean<String> bean) {
                        viewImpl.hideDialog();
                        // Putting the literal first makes a null code compare false, so a null
                        // code counts as a failure rather than throwing.
                        if ("1".equals(bean.getCode())) {
                            viewImpl.onSuccessAddGoodsInfo();
                        } else {
                            viewImpl.onFailureAddGoodsInfo(bean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void getQiNiuToken() {
        // Requests the Qiniu token without a dialog; the empty onCompleted below therefore has
        // nothing to hide.
        modelImpl.getQiNiuToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<QiniuBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        viewImpl.onFailure();
                    }

                    @Override
                    public void onNext(BaseBean<QiniuBean> baseBean) {
                        if ("1".equals(baseBean.getCode())) {
                            viewImpl.onSuccessGetQiNiuToken(baseBean.getData());
                        } else {
                            viewImpl.onFailure();
                        }
                    }
                });
    }

    @Override
    public void getGoodsDetail(String goodsId) {
        viewImpl.showDialog();
        // Only a goods id is available here, so brCode is always passed as null.
        modelImpl.getGoodsDetail(goodsId,null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseBean<GoodsDetailBean>>() {
                    @Override
                    public void onNext(BaseBean<GoodsDetailBean> bean) {
                        viewImpl.hideDialog();
                        // TextUtils.equals is null-safe. For any code other than "1", this path
                        // only hides the dialog and makes no view callback.
                        if (TextUtils.equals(bean.getCode(), "1")) {
                            viewImpl.onSuccessGetGoodsDetail(bean.getData());
                        }
                    }

                    @Override
                    public void onApiError(String code, String msg, Object data) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(msg);
                    }

                    @Override
                    public void onNetError(String message) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed(message);
                    }
                });
    }
}
