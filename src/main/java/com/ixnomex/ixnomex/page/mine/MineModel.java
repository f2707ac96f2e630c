/*
 * Data source for the mine screen: both methods pass straight through to the HttpRequest singleton
 * and return its Observable unchanged, leaving threading and result handling to the caller.
 */
package com.ixnomex.ixnomex.page.mine;

import com.ixnomex.common.net.BaseBean;
import com.ixnomex.ixnomex.bean.UserProfileBean;
import com.ixnomex.ixnomex.request.HttpRequest;

import rx.Observable;

/**
 * <p>Describe : 我的界面model </p>
 */
public class MineModel implements MineContract.IModel {

  @Override
  public Observable<BaseBean<String>> sendAdvice(String content) {
    return HttpRequest.getInstance().sendAdvice(content);
  }

  @Override
  public Observable<BaseBean<UserProfileBean>> getUserProfile() {
    return HttpRequest.getInstance().getUserProfile();
  }
}
