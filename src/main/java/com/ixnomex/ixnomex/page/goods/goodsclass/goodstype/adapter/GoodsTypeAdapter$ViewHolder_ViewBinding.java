/*
 * Looks up the four views of one GoodsTypeAdapter row inside the row's view and stores them in the
 * holder's fields, then sets those fields back to null on unbind.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class GoodsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsTypeAdapter.ViewHolder target;

  @UiThread
  public GoodsTypeAdapter$ViewHolder_ViewBinding(GoodsTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once with an error naming the field if the layout lacks the id or the
    // view has another type, so a layout change surfaces when the row is bound.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.rcvSecondView = Utils.findRequiredViewAsType(source, R.id.rcv_second_view, "field 'rcvSecondView'", RecyclerView.class);
    target.llDivider = Utils.findRequiredView(source, R.id.ll_8_divier, "field 'llDivider'");
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.rcvSecondView = null;
    target.llDivider = null;
    target.tvDel = null;
  }
}
