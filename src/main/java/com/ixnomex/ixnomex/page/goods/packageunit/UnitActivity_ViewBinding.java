/*
 * Points the list view, letter dialog and side bar fields of UnitActivity at views found by id,
 * and clears them on unbind. Each lookup is required, so the layout must contain all three ids
 * with matching view types.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.sortpinyin.SideBar;

public class UnitActivity_ViewBinding implements Unbinder {
  private UnitActivity target;

  @UiThread
  public UnitActivity_ViewBinding(UnitActivity target) {
    // With no explicit source, the lookup searches the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitActivity_ViewBinding(UnitActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind finds null and throws instead of clearing
    // the fields twice.
    this.target = null;

    target.listView = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
