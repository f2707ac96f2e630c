/*
 * Connects AddNewGoodsActvitiy's @BindView fields to their views and sends clicks on five of them
 * to onViewClicked. The constructor looks up each view by id, checks its type, and assigns it to
 * the activity. It keeps each clicked view so unbind() can later clear the activity's fields and
 * remove those listeners.
 */
package com.ixnomex.ixnomex.page.goods.addgoods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

/**
 * Holds the activity only until unbind() is called; a null target means the binding is already
 * cleared.
 */
public class AddNewGoodsActvitiy_ViewBinding implements Unbinder {
  private AddNewGoodsActvitiy target;

  /**
   * The five views that have click listeners, kept only so unbind() can detach them.
   */
  private View view2131230951;

  private View view2131231271;

  private View view2131231003;

  private View view2131231008;

  private View view2131231007;

  @UiThread
  public AddNewGoodsActvitiy_ViewBinding(AddNewGoodsActvitiy target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewGoodsActvitiy_ViewBinding(final AddNewGoodsActvitiy target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field and method in that error, and castView throws if the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.imgVew_goods, "field 'imgVewGoods' and method 'onViewClicked'");
    target.imgVewGoods = Utils.castView(view, R.id.imgVew_goods, "field 'imgVewGoods'", ImageView.class);
    view2131230951 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run once
    // after the first click, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.etGoodsNames = Utils.findRequiredViewAsType(source, R.id.et_goods_names, "field 'etGoodsNames'", EditText.class);
    target.etGoodsCode = Utils.findRequiredViewAsType(source, R.id.et_goods_code, "field 'etGoodsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_class, "field 'llGoodsClass' and method 'onViewClicked'");
    target.llGoodsClass = Utils.castView(view, R.id.ll_goods_class, "field 'llGoodsClass'", LinearLayout.class);
    view2131231007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPackageUnit = Utils.findRequiredViewAsType(source, R.id.tv_package_unit, "field 'tvPackageUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_package_unit, "field 'llPackageUnit' and method 'onViewClicked'");
    target.llPackageUnit = Utils.castView(view, R.id.ll_package_unit, "field 'llPackageUnit'", LinearLayout.class);
    view2131231008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBaseUnit = Utils.findRequiredViewAsType(source, R.id.tv_base_unit, "field 'tvBaseUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_base_unit, "field 'llBaseUnit' and method 'onViewClicked'");
    target.llBaseUnit = Utils.castView(view, R.id.ll_base_unit, "field 'llBaseUnit'", LinearLayout.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etUnitNumber = Utils.findRequiredViewAsType(source, R.id.et_unit_number, "field 'etUnitNumber'", EditText.class);
    target.llUnitNumber = Utils.findRequiredViewAsType(source, R.id.ll_unit_number, "field 'llUnitNumber'", LinearLayout.class);
    target.etPurchasePrice = Utils.findRequiredViewAsType(source, R.id.et_purchase_price, "field 'etPurchasePrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", Button.class);
    view2131231271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoodsClass = Utils.findRequiredViewAsType(source, R.id.tv_goods_class, "field 'tvGoodsClass'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.scrollViewContainer = Utils.findRequiredViewAsType(source, R.id.scroll_view_container, "field 'scrollViewContainer'", ScrollView.class);
    target.etSafetyStock = Utils.findRequiredViewAsType(source, R.id.et_safety_stock, "field 'etSafetyStock'", EditText.class);
    target.etMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'etMark'", EditText.class);
    target.etCuerrentStock = Utils.findRequiredViewAsType(source, R.id.et_cuerrent_stock, "field 'etCuerrentStock'", EditText.class);
    target.etSupplider = Utils.findRequiredViewAsType(source, R.id.et_supplider, "field 'etSupplider'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewGoodsActvitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity no longer holds these views after unbind.
    target.imgVewGoods = null;
    target.etGoodsNames = null;
    target.etGoodsCode = null;
    target.llGoodsClass = null;
    target.tvPackageUnit = null;
    target.llPackageUnit = null;
    target.tvBaseUnit = null;
    target.llBaseUnit = null;
    target.etUnitNumber = null;
    target.llUnitNumber = null;
    target.etPurchasePrice = null;
    target.tvSubmit = null;
    target.tvGoodsClass = null;
    target.tvError = null;
    target.scrollViewContainer = null;
    target.etSafetyStock = null;
    target.etMark = null;
    target.etCuerrentStock = null;
    target.etSupplider = null;

    // Each listener refers back to the target, so it is removed before the kept reference is
    // cleared.
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
    view2131231008.setOnClickListener(null);
    view2131231008 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231271.setOnClickListener(null);
    view2131231271 = null;
  }
}
