/*
 * Sends feedback text by returning the Observable from the shared HttpRequest instance, with no
 * processing of its own.
 */
package com.ixnomex.ixnomex.page.sendadvice;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

public class SendAdviceModel  implements SendAdviceContract.IModel{

    @Override public Observable<BaseBean<String>> sendAdvice(String advice) {
        return HttpRequest.getInstance().sendAdvice(advice);
    }
}
