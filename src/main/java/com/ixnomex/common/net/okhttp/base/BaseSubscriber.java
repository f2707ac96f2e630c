/*
 * Lets an RxJava subscriber skip a request while another request with the same tag is still
 * running, and sorts every error into a typed callback. A static map shared by all instances
 * records, per tag, whether a request is in flight. onStart claims the tag or unsubscribes if it
 * is already claimed. onCompleted, onError or an early unsubscribe releases it. onError hands the
 * throwable to dealError, which picks the abstract or overridable hook for its type.
 */
package com.ixnomex.common.net.okhttp.base;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.ixnomex.common.net.exception.ApiException;
import com.ixnomex.common.net.exception.NoCacheException;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * 应用类封装,重写onStart(), onCompleted(), onError()可以方便的处理请求开始/成功/错误，进度加载部分，子类可另外实现；
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    /**
     * Shared by every subscriber in the process: true means a request with that tag has started
     * and not yet ended, false means the tag is free.
     */
    private static Map<Object, Boolean> tags = new HashMap<>();


    private boolean isUniq = false;
    private Object tag = null;
    /** Set once onCompleted or onError has freed the tag. */
    private boolean isEnded = false;

    //上下文
    private Context context;

    public BaseSubscriber() {
    }

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    /**
     * 可设定同一标识的请求，即当上一个请求未结束时忽略后续请求
     *
     * @param isUniq 设为true时，即可实现不重复发送同个请求(同个标识的请求),可以忽略不需要重复发送的用户操作
     * @param tag    可以是分组号，也可以是某个特殊接口的请求
     */
    public BaseSubscriber(boolean isUniq, Object tag) {
        this.isUniq = isUniq;

        // The tag is only added when absent, so building a new subscriber while a request with the
        // same tag is running keeps its true flag instead of resetting it to false.
        if (!tags.containsKey(tag)) {
            tags.put(tag, false);
        }

        this.tag = tag;
    }


    public BaseSubscriber(Context context, boolean isUniq, Object tag) {
        this.context = context;
        this.isUniq = isUniq;

        if (!tags.containsKey(tag)) {
            tags.put(tag, false);
        }

        this.tag = tag;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (isUniq) {
            //判断同一个标签,即tag是否正在请求网络,正在请求的话则本次请求被忽略
            if (tags.get(tag)) {
                unsubscribe();
            } else {
                //不存在则标记itag正在请求，避免重复操作的
                tags.put(tag, true);
                // Unsubscribed before a terminal event (its screen went away): free the tag then.
                add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        // Without this guard, an unsubscribe that fires after this subscriber has
                        // already ended could clear a flag that a newer subscriber with the same
                        // tag has since set to true.
                        if (!isEnded) {
                            tags.put(tag, false);
                        }
                    }
                }));
            }
        }
    }

    @Override
    public void onCompleted() {
        if (isUniq) {
            isEnded = true;
            tags.put(tag, false);/*onError或onCompleted将会移除掉itag，否则就将一直存在这个itag不退出*/
        }
    }


    /**
     * 错误均在此处理,子类不再处理
     */
    @Override
    public void onError(Throwable e) {
        if (isUniq) {
            isEnded = true;
            tags.put(tag, false);/*onError或onCompleted将会移除掉itag，否则就将一直存在这个itag不退出*/
        }
        dealError(e);
    }

    /**
     * 错误处理
     */
    protected void dealError(Throwable e) {
        // Only ApiException goes to onApiError. Every other branch ends in onInnerNetError, so
        // onNetError runs for all remaining errors, after any more specific hook.
        if (e instanceof ApiException) {
            ApiException apiE = (ApiException) e;
            onInnerApiError(apiE.getCode(), apiE.getMessage(), apiE.getData());
        } else if (
                e instanceof HttpException
                        || e instanceof UnknownHostException
                        || e instanceof SocketException
                ) {
            onInnerNetError(e);
        } else if (
                e instanceof JsonParseException
                        || e instanceof JSONException
                        || e instanceof ParseException) {
            onParseError(e);
            onInnerNetError(e);
        } else if (e instanceof NoCacheException) {
            onNoCache();
            onInnerNetError(e);
        } else {
            onOtherError(e);
            onInnerNetError(e);
        }

    }

    /**
     * 后台错误的提示
     */
    public abstract void onApiError(String code, String msg, Object data);

    public void onInnerApiError(String code, String msg, Object data) {
        onApiError(code, msg, data);
    }

    /**
     * 网络请求出现异常的提示信息
     */
    public abstract void onNetError(String msg);

    public void onInnerNetError(Throwable e) {
        // The message passed on may be null for exceptions created without one.
        onNetError(e.getMessage());
    }

    /**
     * 解析错误
     */
    public void onParseError(Throwable e) {

    }

    /**
     * 其他错误
     */
    public void onOtherError(Throwable e) {

    }

    /**
     * 没有缓存
     */
    public void onNoCache() {

    }

}
