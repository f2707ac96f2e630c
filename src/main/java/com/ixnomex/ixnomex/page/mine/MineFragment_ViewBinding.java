/*
 * Connects the "mine" screen layout to MineFragment. The constructor looks up each required view
 * in the source view and stores it in a fragment field. For nine of those views it also installs a
 * debouncing click listener that passes the tapped view to onViewClicked, so one fragment method
 * handles every tap and tells them apart by the view. The clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind must follow the
 * constructor and may run only once; after it, the fragment's view fields are null.
 */
package com.ixnomex.ixnomex.page.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

/**
 * Describe: 我的
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, and that null is how a
   * second unbind is detected.
   */
  private MineFragment target;

  /**
   * Holds the avatar image view only so that unbind can remove its click listener; each of the
   * following view fields does the same for one other clickable view.
   */
  private View view2131230948;

  private View view2131231262;

  private View view2131230837;

  private View view2131230838;

  private View view2131230842;

  private View view2131230841;

  private View view2131230836;

  private View view2131230835;

  private View view2131230840;

  /**
   * Must run on the UI thread with a source view that contains every listed id. findRequiredView
   * throws, naming the field text, when an id is missing, and castView throws when the view is not
   * of the stated class.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View because that same object both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.imgVew_avatar, "field 'imgVewAvatar' and method 'onViewClicked'");
    target.imgVewAvatar = Utils.castView(view, R.id.imgVew_avatar, "field 'imgVewAvatar'", ImageView.class);
    view2131230948 = view;
    // The debouncing listener ignores a tap that comes right after another one; every listener
    // here calls the same onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text views are bound as fields only and get no click handler.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onViewClicked'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_goods_list, "field 'clGoodsList' and method 'onViewClicked'");
    target.clGoodsList = Utils.castView(view, R.id.cl_goods_list, "field 'clGoodsList'", ConstraintLayout.class);
    view2131230837 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_in_out_library_list, "field 'clInOutLibraryList' and method 'onViewClicked'");
    target.clInOutLibraryList = Utils.castView(view, R.id.cl_in_out_library_list, "field 'clInOutLibraryList'", ConstraintLayout.class);
    view2131230838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_order, "field 'clMyOrder' and method 'onViewClicked'");
    target.clMyOrder = Utils.castView(view, R.id.cl_my_order, "field 'clMyOrder'", ConstraintLayout.class);
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_my_excel, "field 'clMyExcel' and method 'onViewClicked'");
    target.clMyExcel = Utils.castView(view, R.id.cl_my_excel, "field 'clMyExcel'", ConstraintLayout.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_advice, "field 'clAdvice' and method 'onViewClicked'");
    target.clAdvice = Utils.castView(view, R.id.cl_advice, "field 'clAdvice'", ConstraintLayout.class);
    view2131230836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_about, "field 'clAbout' and method 'onViewClicked'");
    target.clAbout = Utils.castView(view, R.id.cl_about, "field 'clAbout'", ConstraintLayout.class);
    view2131230835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_logout, "field 'clLogout' and method 'onViewClicked'");
    target.clLogout = Utils.castView(view, R.id.cl_logout, "field 'clLogout'", ConstraintLayout.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl1 is bound as a field only, with no click listener.
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call sees null and throws.
    this.target = null;

    target.imgVewAvatar = null;
    target.tvAccount = null;
    target.tvEndtime = null;
    target.tvRecharge = null;
    target.clGoodsList = null;
    target.clInOutLibraryList = null;
    target.clMyOrder = null;
    target.clMyExcel = null;
    target.clAdvice = null;
    target.clAbout = null;
    target.clLogout = null;
    target.cl1 = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer keep it reachable.
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131230837.setOnClickListener(null);
    view2131230837 = null;
    view2131230838.setOnClickListener(null);
    view2131230838 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131230836.setOnClickListener(null);
    view2131230836 = null;
    view2131230835.setOnClickListener(null);
    view2131230835 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
  }
}
