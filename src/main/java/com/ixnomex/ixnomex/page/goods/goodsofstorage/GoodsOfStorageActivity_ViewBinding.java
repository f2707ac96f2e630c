/*
 * Wires GoodsOfStorageActivity's views for ButterKnife. The constructor looks up each required
 * view by id under the source view, casts it and stores it in the activity's fields. It also puts
 * a debounced click listener on the submit button that calls onViewClicked. unbind reverses all of
 * this by nulling the fields and detaching the listener, and it may run only once per binding.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstorage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class GoodsOfStorageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private GoodsOfStorageActivity target;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view2131231271;

  @UiThread
  public GoodsOfStorageActivity_ViewBinding(GoodsOfStorageActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOfStorageActivity_ViewBinding(final GoodsOfStorageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or the view has the wrong
    // type.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvBaseUnit = Utils.findRequiredViewAsType(source, R.id.tv_base_unit, "field 'tvBaseUnit'", TextView.class);
    target.tvCurrentStorage = Utils.findRequiredViewAsType(source, R.id.tv_current_storage, "field 'tvCurrentStorage'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // Fetched as a plain View first because the same view feeds both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    view2131231271 = view;
    // The debouncing listener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOfStorageActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvBaseUnit = null;
    target.tvCurrentStorage = null;
    target.tvNumber = null;
    target.tvNote = null;
    target.tvSubmit = null;
    target.tvTemp = null;
    target.tvError = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
  }
}
