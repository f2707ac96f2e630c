/*
 * Fragment whose hooks all do nothing: initViews returns null, so it inflates no layout, and no
 * title, data or start-up work is set up, while messages passed to onFailed are dropped.
 */
package com.ixnomex.ixnomex.page.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnomex.common.baseui.BaseFragment;

public class StoreFragment extends BaseFragment {


  @Override
  protected View initViews(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return null;
  }

  @Override
  protected void setDefaultFragmentTitle(String title) {

  }

  @Override
  protected void initData() {

  }

  @Override
  public void start() {

  }

  @Override
  public void onFailed(String msg) {

  }
}
