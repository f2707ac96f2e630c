/*
 * Runs the mine screen's two requests, sending feedback text and fetching the user profile. Each
 * takes an Observable from MineModel, runs it on an IO thread and delivers the result to the view
 * on the Android main thread. Each call shows the view's loading dialog first and hides it on
 * every outcome. A response whose code is "1" counts as success; any other code, and any error,
 * ends in the view's onFailure.
 */
package com.ixnomex.ixnomex.page.mine;

import android.text.TextUtils;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.net.okhttp.base.BaseSubscriber;
import com.ixnomex.ixnomex.bean.UserProfileBean;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe : 我的界面presenter
 */
public class MinePresenter implements MineContract.IPersenter {

  /**
   * Held for the presenter's whole life and only called from main-thread callbacks.
   */
  private MineContract.IView viewImpl;
  private MineContract.IModel modelImpl;

  public MinePresenter(MineContract.IView view) {
    this.viewImpl = view;
    this.modelImpl = new MineModel();
  }

  @Override
  public void sendAdvice(String content) {
    // The loading dialog opened here is closed in onNext, onCompleted or onError.
    viewImpl.showDialog();
    modelImpl.sendAdvice(content)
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
            viewImpl.onFailure();
          }

          @Override
          public void onNext(BaseBean<String> stringBaseBean) {
            viewImpl.hideDialog();
            // "1" is the only success code; any other code, including null, goes to onFailure.
            if ("1".equals(stringBaseBean.getCode())) {
              viewImpl.onSendAdviceSuccess();
            } else {
              viewImpl.onFailure();
            }
          }
        });
  }

  @Override
  public void getUserProfile() {
    viewImpl.showDialog();
    modelImpl.getUserProfile()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<BaseBean<UserProfileBean>>() {
          @Override
          public void onNext(BaseBean<UserProfileBean> userProfileBeanBaseBean) {
            viewImpl.hideDialog();
            // TextUtils.equals also returns false for a null code, so a missing code is reported
            // as a failure.
            if (TextUtils.equals("1", userProfileBeanBaseBean.getCode())) {
              viewImpl.onSuccessGetUserProfile(userProfileBeanBaseBean.getData());
            } else {
              viewImpl.onFailure();
            }
          }

          @Override
          public void onApiError(String code, String errorMsg, Object extra) {
            viewImpl.hideDialog();
            viewImpl.onFailure();
          }

          @Override
          public void onNetError(String msg) {
            viewImpl.hideDialog();
            viewImpl.onFailure();
          }
        });
  }
}
