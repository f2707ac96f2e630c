/*
 * Callback for a request outcome, with or without a result value or failure message.
 */
package com.ixnomex.common.net;

public interface BaseCallback<T> {
    void onSuccess(T t);
    void onSuccess();
    void onFailed(String msg);
    void onFailed();
}
