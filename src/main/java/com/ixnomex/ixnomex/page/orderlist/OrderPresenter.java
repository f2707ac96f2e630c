/*
 * Fetches one page of orders through the model, running the request on an IO thread and reporting
 * on the main thread. The view's loading dialog is shown before the call and hidden on every
 * outcome. A response code of "1" hands the page data to onSuccess; any other code, or a thrown
 * error, calls onFailure with a fixed message.
 */
package com.ixnomex.ixnomex.page.orderlist;

import com.ixnomex.common.net.BaseBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderPresenter implements OrderContract.IPresenter {


    private OrderContract.IView view;
    private OrderContract.IModel model;


    public OrderPresenter(OrderContract.IView view){
        this.view=view;
        model=new OrdreModel();

    }

    @Override
    public void getOrderList(int pageNo) {
        view.showDialog();
        model.getOrderList(pageNo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<OrderBean>>() {
                    @Override
                    public void onCompleted() {
                        view.hideDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideDialog();
                        // Every kind of error ends here with the same fixed message instead of the
                        // exception's text.
                        view.onFailure("请联系管理员");
                    }

                    @Override
                    public void onNext(BaseBean<OrderBean> orderBeanBaseBean) {
                        view.hideDialog();
                        if ("1".equals(orderBeanBaseBean.getCode())) {
                            view.onSuccess(orderBeanBaseBean.getData());
                        } else {
                            view.onFailure("获取失败");
                        }
                    }
                });
    }
}
