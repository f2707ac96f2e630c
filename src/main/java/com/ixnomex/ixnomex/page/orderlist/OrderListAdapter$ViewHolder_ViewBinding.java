/*
 * Fills the six views of one order row into the adapter's ViewHolder, looking up each id in the
 * row view and checking its type. Every id is required, so a row layout missing one fails during
 * construction. unbind clears the fields, may run only once and throws IllegalStateException on a
 * second call.
 */
package com.ixnomex.ixnomex.page.orderlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ViewHolder target;

  /**
   * Runs when the ViewHolder binds its row view; the field text in each call appears in the error
   * message if that view is missing or has another type.
   */
  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.imgVewStatus = Utils.findRequiredViewAsType(source, R.id.imgVew_status, "field 'imgVewStatus'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tvTimeLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw instead of nulling the fields again.
    this.target = null;

    target.tvStatus = null;
    target.imgVewStatus = null;
    target.tvOrderNum = null;
    target.tvOrderAmount = null;
    target.tvDate = null;
    target.tvTimeLength = null;
  }
}
