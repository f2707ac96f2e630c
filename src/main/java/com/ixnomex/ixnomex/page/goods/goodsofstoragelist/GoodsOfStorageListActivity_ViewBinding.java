/*
 * Binds the activity's tab layout, view pager and heading text view from its inflated views, and
 * sets them back to null on unbind.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class GoodsOfStorageListActivity_ViewBinding implements Unbinder {
  private GoodsOfStorageListActivity target;

  @UiThread
  public GoodsOfStorageListActivity_ViewBinding(GoodsOfStorageListActivity target) {
    // Uses the window's decor view as the search root, so the ids must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOfStorageListActivity_ViewBinding(GoodsOfStorageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type; the description
    // string names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", ViewPager.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOfStorageListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvCenter = null;
  }
}
