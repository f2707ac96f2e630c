/*
 * Connects CreateCodeActivity's views to its fields: it looks up the key input, two image views
 * and two buttons in a source view and stores the widgets in the activity. Clicks on both buttons
 * are routed to the activity's clickListener through Butter Knife's debouncing listener. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. unbind clears the fields and click listeners and may run only once.
 */
package com.ixnomex.common.util.scancode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.common.R;

public class CreateCodeActivity_ViewBinding implements Unbinder {
  private CreateCodeActivity target;

  /**
   * Button references kept only so unbind can detach their click listeners.
   */
  private View view1;

  private View view2;

  @UiThread
  public CreateCodeActivity_ViewBinding(CreateCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCodeActivity_ViewBinding(final CreateCodeActivity target, View source) {
    this.target = target;

    View view;
    target.etCodeKey = Utils.findRequiredViewAsType(source, R.id.et_code_key, "field 'etCodeKey'", EditText.class);
    // Butter Knife's findRequiredView throws when the id is absent from source, naming the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_create_code, "field 'btnCreateCode' and method 'clickListener'");
    target.btnCreateCode = Utils.castView(view, R.id.btn_create_code, "field 'btnCreateCode'", Button.class);
    view1 = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
    target.iv2Code = Utils.findRequiredViewAsType(source, R.id.iv_2_code, "field 'iv2Code'", ImageView.class);
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_bar_code, "field 'ivBarCode'", ImageView.class);
    // This button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_create_code_and_img, "method 'clickListener'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCodeActivity target = this.target;
    // A second unbind call fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCodeKey = null;
    target.btnCreateCode = null;
    target.iv2Code = null;
    target.ivBarCode = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
