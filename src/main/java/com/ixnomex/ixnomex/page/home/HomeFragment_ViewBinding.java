/*
 * Wires HomeFragment's views. The constructor looks up each required view by id in source and
 * casts it into the fragment's field. For the search bar and the three image buttons, it also
 * keeps the view and installs a debouncing click listener that forwards to onViewClicked. unbind
 * reverses all of this and may run only once: it nulls the target, the fragment's fields and the
 * listeners, and a second call throws IllegalStateException.
 */
package com.ixnomex.ixnomex.page.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.ixnomex.ixnomex.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and null marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * These views are kept so that unbind can remove their click listeners after the fragment's own
   * fields have been nulled.
   */
  private View llSearchView;
  private View addGoodsView;
  private View inOfLibraryView;
  private View outOfLibraryView;
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the description string goes into the
    // exception message.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished
    // posting, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The banner and marquee have no click binding, so no extra view reference is kept for them.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.marqueeMessage = Utils.findRequiredViewAsType(source, R.id.marquee_message, "field 'marqueeMessage'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.imgVew_add_goods, "field 'imgVewAddGoods' and method 'onViewClicked'");
    target.imgVewAddGoods = Utils.castView(view, R.id.imgVew_add_goods, "field 'imgVewAddGoods'", ImageView.class);
    addGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVew_in_of_library, "field 'imgVewInOfLibrary' and method 'onViewClicked'");
    target.imgVewInOfLibrary = Utils.castView(view, R.id.imgVew_in_of_library, "field 'imgVewInOfLibrary'", ImageView.class);
    inOfLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgVew_out_of_library, "field 'imgVewOutOfLibrary' and method 'onViewClicked'");
    target.imgVewOutOfLibrary = Utils.castView(view, R.id.imgVew_out_of_library, "field 'imgVewOutOfLibrary'", ImageView.class);
    outOfLibraryView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a repeated call fails the null check above instead of
    // touching already-nulled views.
    this.target = null;

    target.llSearch = null;
    target.banner = null;
    target.marqueeMessage = null;
    target.imgVewAddGoods = null;
    target.imgVewInOfLibrary = null;
    target.imgVewOutOfLibrary = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
    inOfLibraryView.setOnClickListener(null);
    inOfLibraryView = null;
    outOfLibraryView.setOnClickListener(null);
    outOfLibraryView = null;
  }
}
