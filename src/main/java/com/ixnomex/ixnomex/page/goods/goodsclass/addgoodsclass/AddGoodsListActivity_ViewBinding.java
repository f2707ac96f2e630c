/*
 * Connects AddGoodsListActivity's fields to views in its layout and routes clicks on the parent
 * label and the add button to onViewClicked. The constructor looks up each required view and
 * stores the two clickable views so that unbind can detach their listeners. unbind clears the
 * activity's fields and those listeners, and it can run only once per binding.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.addgoodsclass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class AddGoodsListActivity_ViewBinding implements Unbinder {
    private AddGoodsListActivity target;

    /**
     * These two fields hold the clickable views only so that unbind can remove their listeners.
     */
    private View view2131231258;
    private View view2131231221;

    @UiThread
    public AddGoodsListActivity_ViewBinding(AddGoodsListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsListActivity_ViewBinding(final AddGoodsListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method and appears in the exception message
        // if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_parent_class_name, "field 'tvParentClassName' and method 'onViewClicked'");
        target.tvParentClassName = Utils.castView(view, R.id.tv_parent_class_name, "field 'tvParentClassName'", TextView.class);
        view2131231258 = view;
        // A DebouncingOnClickListener drops a click that follows another too closely, which guards
        // against a double tap sending the add request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The text field has no click binding, so it needs no stored view reference for unbind.
        target.etClassName = Utils.findRequiredViewAsType(source, R.id.et_class_name, "field 'etClassName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", Button.class);
        view2131231221 = view;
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
        AddGoodsListActivity target = this.target;
        // A second call to unbind throws here, because target was already set to null the first
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvParentClassName = null;
        target.etClassName = null;
        target.tvAdd = null;

        // Removing the listeners releases the anonymous classes that hold the target activity.
        view2131231258.setOnClickListener(null);
        view2131231258 = null;
        view2131231221.setOnClickListener(null);
        view2131231221 = null;
    }
}
