/*
 * ButterKnife binding for ExcelListActivity. The constructor finds the refresh layout and recycler
 * view under the given root and assigns them to the activity's fields, and unbind sets those
 * fields back to null. Unbind exactly once.
 */
package com.ixnomex.ixnomex.page.excellist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnomex.ixnomex.R;

public class ExcelListActivity_ViewBinding implements Unbinder {
  private ExcelListActivity target;

  @UiThread
  public ExcelListActivity_ViewBinding(ExcelListActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExcelListActivity_ViewBinding(ExcelListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, naming
    // the field in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelListActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
