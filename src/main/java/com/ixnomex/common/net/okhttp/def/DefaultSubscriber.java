/*
 * Narrows BaseSubscriber for screen code: onNext just forwards each item to the abstract
 * onSuccess. A subclass therefore supplies onSuccess, onApiError and onNetError. The constructors
 * only pass the context, uniqueness flag and tag up to BaseSubscriber, and the Frodo annotation
 * marks the class for Rx logging.
 */
package com.ixnomex.common.net.okhttp.def;

import android.content.Context;

import com.fernandocejas.frodo.annotation.RxLogSubscriber;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;

/**
 * 封装界面应用,重写本类onStart(), onCompleted(), onError()可以方便的处理请求开始/成功/错误，
 * 子类只需处理请求结果
 */
@RxLogSubscriber
public abstract class DefaultSubscriber<T> extends BaseSubscriber<T> {
    public DefaultSubscriber() {
    }

    public DefaultSubscriber(Context context) {
        super(context);
    }

    /**
     * 可设定同一标识的请求，即当上一个请求未结束时忽略后续请求
     *
     * @param tag    可以是分组号，也可以是某个特殊接口的请求
     */
    public DefaultSubscriber(Object tag) {
        // Giving only a tag turns duplicate suppression on.
        this(true, tag);
    }

    /**
     * 可设定同一标识的请求，即当上一个请求未结束时忽略后续请求
     *
     * @param isUniq 设为true时，即可实现不重复发送同个请求(同个标识的请求),可以忽略不需要重复发送的用户操作
     * @param tag    可以是分组号，也可以是某个特殊接口的请求
     */
    public DefaultSubscriber(boolean isUniq, Object tag) {
        super(isUniq, tag);
    }

    public DefaultSubscriber(Context context, boolean isUniq, Object tag) {
        super(context, isUniq, tag);
    }

    @Override
    public void onNext(T data) {
        // Every emitted item reaches onSuccess unchanged, so an observable that emits several
        // items calls it several times.
        onSuccess(data);
    }



    /**
     * 请求成功时回调
     *
     * @param data 请求结果
     */
    public abstract void onSuccess(T data);


}
