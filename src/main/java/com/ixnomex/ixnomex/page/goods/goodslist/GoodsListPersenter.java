/*
 * Runs goods list and delete requests for the view. Each call shows the view's dialog, subscribes
 * to the model's observable on the io scheduler and reports back on the main thread. A response
 * counts as success only when its code is the string "1"; other codes and errors become failure
 * callbacks.
 */
package com.ixnomex.ixnomex.page.goods.goodslist;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsListBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsListPersenter implements GoodsListContract.IPersenter {
    private GoodsListContract.IView viewImpl;
    private GoodsListContract.IModel modelImpl;


    public GoodsListPersenter(GoodsListContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        // The model is created here rather than passed in, so every presenter talks to
        // GoodsListModel.
        modelImpl = new GoodsListModel();
    }

    @Override
    public void getGoodsListInfo(int pageNo) {
        viewImpl.showDialog();
        modelImpl.getGoodsListInfo(pageNo).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean<GoodsListBean>>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is hidden on completion or on error, whichever ends the
                        // stream.
                        viewImpl.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewImpl.hideDialog();
                        viewImpl.onFailure();
                    }

                    @Override
                    public void onNext(BaseBean<GoodsListBean> bean) {
                        if ("1".equals(bean.getCode())) {
                            viewImpl.onGetGoodsInfoSuccess(bean.getData());
                        }else{
                            // A code other than "1" is treated like a network error, so the view
                            // rolls back its page number the same way.
                            viewImpl.onFailure();
                        }
                    }
                });
    }

    @Override
    public void delShop(String goodsId) {
        viewImpl.showDialog();
        modelImpl.delShop(goodsId).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        viewImpl.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewImpl.hideDialog();
                        // Network errors give a fixed message, while server refusals below pass on
                        // the server's own message.
                        viewImpl.onFaulureDel("删除失败");
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if ("1".equals(bean.getCode())) {
                            viewImpl.onDelShop();
                        }else{
                            viewImpl.onFaulureDel(bean.getMsg());
                        }
                    }
                });
    }
}
