/*
 * Groups three empty marker interfaces, for the view, presenter and model roles, under one
 * contract.
 */
package com.ixnomex.common.mvp;

public interface BaseContract {
    /**
     * 请求用提供的ui操作界面接口
     */
    interface IView {

    }

    /**
     * ui操作发起请求用接口
     */
    interface IPresenter {

    }

    /**
     * 请求用提供的工具接口
     */
    interface IModle {
    }
}
