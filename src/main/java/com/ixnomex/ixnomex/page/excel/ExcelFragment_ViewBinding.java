/*
 * Wires an ExcelFragment to its inflated layout. The constructor finds the export TextView and the
 * content LinearLayout inside source and stores them in the fragment's fields. It also routes
 * debounced clicks on the export view to onViewClicked. unbind reverses this only once: it clears
 * the fragment fields and the click listener, and a second call throws IllegalStateException.
 */
package com.ixnomex.ixnomex.page.excel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class ExcelFragment_ViewBinding implements Unbinder {
    private ExcelFragment target;

    /**
     * Holds the export view apart from target.tvExport, so unbind can still detach its click
     * listener after the fragment fields are nulled.
     */
    private View view2131231234;

    @UiThread
    public ExcelFragment_ViewBinding(final ExcelFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'onViewClicked'");
        target.tvExport = Utils.castView(view, R.id.tv_export, "field 'tvExport'", TextView.class);
        view2131231234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExcelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvExport = null;
        target.contentView = null;

        view2131231234.setOnClickListener(null);
        view2131231234 = null;
    }
}
