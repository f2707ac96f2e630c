/*
 * Looks up the title and delete views of one GoodsTypeSecondAdapter row and stores them in the
 * holder, clearing them again on unbind.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class GoodsTypeSecondAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsTypeSecondAdapter.ViewHolder target;

  @UiThread
  public GoodsTypeSecondAdapter$ViewHolder_ViewBinding(GoodsTypeSecondAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type fails here, with an error naming the field.
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_second_item, "field 'tvItem'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_second_del, "field 'tvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsTypeSecondAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.tvDel = null;
  }
}
