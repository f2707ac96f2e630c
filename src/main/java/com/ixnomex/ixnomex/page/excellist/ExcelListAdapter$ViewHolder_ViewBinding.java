/*
 * Binds an ExcelListAdapter row holder to its item view. The constructor finds the icon, time
 * text, download icon and root ConstraintLayout by id, casts each one and stores it in the
 * holder's fields. findRequiredViewAsType fails if a view is missing or has another type. unbind
 * clears those fields and the target reference, and a second call throws IllegalStateException.
 */
package com.ixnomex.ixnomex.page.excellist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class ExcelListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ExcelListAdapter.ViewHolder target;

    @UiThread
    public ExcelListAdapter$ViewHolder_ViewBinding(ExcelListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgVew1 = Utils.findRequiredViewAsType(source, R.id.imgVew_1, "field 'imgVew1'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.imgVewDownload = Utils.findRequiredViewAsType(source, R.id.imgVew_download, "field 'imgVewDownload'", ImageView.class);
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExcelListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields is what makes a repeated unbind throw.
        this.target = null;

        target.imgVew1 = null;
        target.tvTime = null;
        target.imgVewDownload = null;
        target.clRoot = null;
    }
}
