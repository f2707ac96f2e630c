/*
 * Groups the three roles of the feedback screen: the view reports the result, the model returns
 * the request as an Observable, and the presenter links the two.
 */
package com.ixnomex.ixnomex.page.sendadvice;

import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.net.BaseBean;

import rx.Observable;

public interface SendAdviceContract {
    interface IView extends BaseIView {
        void onSendAdviceSuccess();
        void onFailure();
    }
    interface IModel{
        Observable<BaseBean<String>> sendAdvice(String advice);
    }
    interface IPersenter {
        void sendAdvice(String advice);
    }
}
