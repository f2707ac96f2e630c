/*
 * Binds the fragment's recycler view and refresh layout from its inflated view, then clears them
 * on unbind. The constructor looks up both views by id and throws if either is missing or has
 * another type. unbind nulls target first, so a second call throws, and then nulls both fields so
 * the fragment holds no views after its layout is gone.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnomex.ixnomex.R;

public class GoodsOfStorageFragment_ViewBinding implements Unbinder {
  private GoodsOfStorageFragment target;

  @UiThread
  public GoodsOfStorageFragment_ViewBinding(GoodsOfStorageFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOfStorageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
