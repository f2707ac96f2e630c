/*
 * Empty abstract base that presenters extend to implement BaseContract.IPresenter.
 */
package com.ixnomex.common.mvp;

public abstract class BasePresenter implements BaseContract.IPresenter {
}
