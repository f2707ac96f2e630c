/*
 * Binds GuideActivity1's pager, indicator and go button from the activity's view tree, sends
 * button taps to onClickTvGo, and undoes all of this in unbind.
 */
package com.ixnomex.ixnomex.page.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuideActivity1_ViewBinding implements Unbinder {
  private GuideActivity1 target;

  /**
   * Keeps the tv_go view so unbind can still detach its click listener after target.mTvGo is
   * cleared.
   */
  private View viewee5;

  @UiThread
  public GuideActivity1_ViewBinding(GuideActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity1_ViewBinding(final GuideActivity1 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is absent or the view has another type.
    target.mVpViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mVpViewPager'", ViewPager.class);
    target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_go, "field 'mTvGo' and method 'onClickTvGo'");
    target.mTvGo = Utils.castView(view, R.id.tv_go, "field 'mTvGo'", TextView.class);
    viewee5 = view;
    // The debouncing listener drops taps that arrive while an earlier one is still pending, so a
    // quick double tap does not call onClickTvGo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTvGo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity1 target = this.target;
    // target is cleared first, so a second unbind throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpViewPager = null;
    target.mCircleIndicator = null;
    target.mTvGo = null;

    viewee5.setOnClickListener(null);
    viewee5 = null;
  }
}
