/*
 * Defines the order list flow: the presenter asks the model for one page by number, and the view
 * receives either the OrderBean page or a failure message.
 */
package com.ixnomex.ixnomex.page.orderlist;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

public interface OrderContract {

        interface IView extends BaseIView {

            void onSuccess(OrderBean ordreBean);

            void onFailure(String msg);
        }


        interface IPresenter {

            void getOrderList(int pageNo);

        }


        interface IModel {

            Observable<BaseBean<OrderBean>> getOrderList(int pageNo);
        }


}
