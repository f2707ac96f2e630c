/*
 * Connects RegisterActivity's annotated fields to views in its layout and forwards clicks to the
 * activity. The constructor looks up every required view by id and assigns it to the matching
 * field. The four clickable views, for category, image code, register and SMS code, each get a
 * debouncing listener that calls onViewClicked(View). Those four views are also kept in fields so
 * unbind can detach their listeners. Unlike the login binding, the root view gets no listener
 * here. unbind clears every field and listener and throws if called a second time.
 */
package com.ixnomex.ixnomex.page.account.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  private View view2131231269;

  private View view2131230962;

  private View view2131230809;

  private View view2131230807;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Using the decor view as the root lets lookups reach every view in the activity's content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type, so a mismatch shows up when binding rather than on first use.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_cate, "field 'tvShopCate' and method 'onViewClicked'");
    target.tvShopCate = Utils.castView(view, R.id.tv_shop_cate, "field 'tvShopCate'", TextView.class);
    view2131231269 = view;
    // Debouncing drops clicks that arrive while an earlier one is still being handled, so a quick
    // double tap on a button is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three inputs have no handler, so only the field is assigned and no view reference is
    // kept for unbind.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.etImageValid = Utils.findRequiredViewAsType(source, R.id.et_image_valid, "field 'etImageValid'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgVew_valid_code, "field 'imgVewValidCode' and method 'onViewClicked'");
    target.imgVewValidCode = Utils.castView(view, R.id.imgVew_valid_code, "field 'imgVewValidCode'", ImageView.class);
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view2131230809 = view;
    // The register button is a TextView in this layout, so the cast and the activity's field use
    // TextView rather than Button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SMS code field is looked up after the register button, but binding order does not matter
    // because each lookup is independent.
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'etMessageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_message_code, "field 'btnGetMessageCode' and method 'onViewClicked'");
    target.btnGetMessageCode = Utils.castView(view, R.id.btn_get_message_code, "field 'btnGetMessageCode'", TextView.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The target is read and cleared before any other work, so a second call fails fast with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten view fields in the activity are nulled so it no longer holds views that have been
    // released.
    target.etUsername = null;
    target.etShopName = null;
    target.tvShopCate = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etImageValid = null;
    target.imgVewValidCode = null;
    target.btnRegister = null;
    target.etMessageCode = null;
    target.btnGetMessageCode = null;

    // Each of the four listeners is removed before its reference is dropped, so the views no
    // longer call back into the activity.
    view2131231269.setOnClickListener(null);
    view2131231269 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
