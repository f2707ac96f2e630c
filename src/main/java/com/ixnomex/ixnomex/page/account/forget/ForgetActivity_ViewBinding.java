/*
 * Connects ForgetActivity to its layout. Each annotated field is looked up by id and cast to its
 * declared type, and the three clickable views get debounced listeners that all call
 * onViewClicked. The three view fields keep those clickable views so unbind can detach their
 * listeners after clearing the activity's fields. Once unbind has run, the instance cannot be used
 * again.
 */
package com.ixnomex.ixnomex.page.account.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View imgVewValidCodeView;

  private View btnGetMessageCodeView;

  private View btnResetPasswordView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordAgain = Utils.findRequiredViewAsType(source, R.id.et_password_again, "field 'etPasswordAgain'", EditText.class);
    target.etImageValid = Utils.findRequiredViewAsType(source, R.id.et_image_valid, "field 'etImageValid'", EditText.class);
    // Clickable views are looked up once and cast separately, so the same view serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.imgVew_valid_code, "field 'imgVewValidCode' and method 'onViewClicked'");
    target.imgVewValidCode = Utils.castView(view, R.id.imgVew_valid_code, "field 'imgVewValidCode'", ImageView.class);
    imgVewValidCodeView = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'etMessageCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_message_code, "field 'btnGetMessageCode' and method 'onViewClicked'");
    target.btnGetMessageCode = Utils.castView(view, R.id.btn_get_message_code, "field 'btnGetMessageCode'", TextView.class);
    btnGetMessageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnResetPassword' and method 'onViewClicked'");
    target.btnResetPassword = Utils.castView(view, R.id.btn_reset_password, "field 'btnResetPassword'", Button.class);
    btnResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.etPasswordAgain = null;
    target.etImageValid = null;
    target.imgVewValidCode = null;
    target.etMessageCode = null;
    target.btnGetMessageCode = null;
    target.btnResetPassword = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    imgVewValidCodeView.setOnClickListener(null);
    imgVewValidCodeView = null;
    btnGetMessageCodeView.setOnClickListener(null);
    btnGetMessageCodeView = null;
    btnResetPasswordView.setOnClickListener(null);
    btnResetPasswordView = null;
  }
}
