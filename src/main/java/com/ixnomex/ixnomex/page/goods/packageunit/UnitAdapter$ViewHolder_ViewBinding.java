/*
 * Points the single text view of a unit list row holder at the row's second-item view, which must
 * exist as a TextView. unbind clears it again and may run only once.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class UnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UnitAdapter.ViewHolder target;

  @UiThread
  public UnitAdapter$ViewHolder_ViewBinding(UnitAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_second_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
