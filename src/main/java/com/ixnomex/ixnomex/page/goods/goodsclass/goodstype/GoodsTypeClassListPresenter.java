/*
 * Drives the category screen. Each request shows the view's loading dialog, runs the model's
 * observable on the IO scheduler and delivers results on the main thread. A response code of "1"
 * counts as success. For the list, any other code or an error makes the view fall back to its
 * single default entry, while a failed delete only shows a message. The presenter builds its own
 * model in the constructor and keeps the view it was given.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype;

import com.ixnomex.common.logger.LogHelper;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsTypeClassListPresenter implements GoodsTypeClassContract.IPresenter {

    private GoodsTypeClassContract.IView viewImpl;
    private GoodsTypeClassContract.IModel modelImpl;

    public GoodsTypeClassListPresenter(GoodsTypeClassContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        this.modelImpl = new GoodsTypeClassListModel();
    }

    @Override public void getGoodsClass() {
        viewImpl.showDialog();
        modelImpl.getGoodsClass().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<GoodsType>>>() {
                    @Override public void onCompleted() {
                        viewImpl.hideDialog();
                    }

                    // In RxJava, an error ends the stream without calling onCompleted, so the
                    // dialog must be hidden here too.
                    @Override public void onError(Throwable e) {
                        viewImpl.hideDialog();
                        viewImpl.onFailure();
                    }

                    // Hides the dialog before handing data on, and onCompleted hides it again
                    // afterwards. A code other than "1" is handled like a network error: for
                    // example, code "0" resets the list to the "全部分类" entry alone.
                    @Override public void onNext(BaseBean<List<GoodsType>> result) {
                        viewImpl.hideDialog();
                        LogHelper.i("result>>>  " + result.toString());
                        if ("1".equals(result.getCode())){
                            viewImpl.onSuccessGoodsClassList(result.getData());
                        }else {
                            viewImpl.onFailure();
                        }
                    }
                });
    }

    @Override
    public void delGoodsClass(int catId) {
        viewImpl.showDialog();
        modelImpl.delGoodsClass(catId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override public void onCompleted() {
                        viewImpl.hideDialog();
                    }

                    @Override public void onError(Throwable e) {
                        viewImpl.hideDialog();
                        viewImpl.onFailed("删除失败");
                    }

                    // Here the dialog closes in onCompleted. A failure code shows the server
                    // message and a network error a fixed one; neither resets the list.
                    @Override public void onNext(BaseBean<String> result) {
                        if ("1".equals(result.getCode())){
                            viewImpl.onDelGoodsClassSuccess();
                        }else {
                            viewImpl.onFailed(result.getMsg());
                        }
                    }
                });
    }


}
