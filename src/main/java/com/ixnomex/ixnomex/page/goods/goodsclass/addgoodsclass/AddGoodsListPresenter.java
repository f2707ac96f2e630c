/*
 * Sends the add-category request for AddGoodsListActivity. It shows the view's dialog, runs the
 * model call on the io scheduler and returns to the main thread. The reply code decides between
 * the success callback and onFailure. The view and model are fixed at construction, with the model
 * created here.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.addgoodsclass;

import com.ixnomex.common.logger.LogHelper;
import com.ixnomex.common.net.BaseBean;

import java.util.HashMap;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddGoodsListPresenter implements AddGoodsListContract.IPresenter {
    private AddGoodsListContract.IView viewImpl;
    private AddGoodsListContract.IModle modelImpl;
    /**
     * This tag is the runtime simple class name and labels the error log in onError.
     */
    private String TAG = getClass().getSimpleName();

    public AddGoodsListPresenter(AddGoodsListContract.IView viewImpl) {
        this.viewImpl = viewImpl;
        modelImpl = new AddGoosdListModel();
    }

    @Override
    public void addGoodsClass(HashMap<String, String> params) {
        viewImpl.showDialog();
        modelImpl.addGoodsList(params)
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
                        // Only transport errors are logged; a refused reply reaches onFailure
                        // without a log entry.
                        LogHelper.e(TAG, e.toString());
                        viewImpl.onFailure();
                    }

                    @Override
                    public void onNext(BaseBean<String> bean) {
                        viewImpl.hideDialog();

                        // Only the literal "1" counts as success, and a null code goes to
                        // onFailure.
                        if ("1".equals(bean.getCode())) {
                            viewImpl.onSuccessAddGoodsClassList(bean);
                        } else {
                            viewImpl.onFailure();
                        }

                    }
                });
    }
}
