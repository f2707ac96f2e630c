/*
 * Connects SendAdviceActivity's fields to views in its layout and routes clicks on the submit view
 * to onViewClicked; unbind undoes both.
 */
package com.ixnomex.ixnomex.page.sendadvice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class SendAdviceActivity_ViewBinding implements Unbinder {
    private SendAdviceActivity target;
    private View viewe658;

    @UiThread
    public SendAdviceActivity_ViewBinding(SendAdviceActivity target) {
        // With no source view given, lookups search the activity's whole window, starting from its
        // decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendAdviceActivity_ViewBinding(final SendAdviceActivity target, View source) {
        this.target = target;

        View view;
        target.etAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'etAdvice'", EditText.class);
        // Required lookups throw if the id is missing from the layout, so the layout must contain
        // both ids.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // The submit view is kept so that unbind can remove its click listener.
        viewe658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendAdviceActivity target = this.target;
        // unbind can run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAdvice = null;
        target.tvSubmit = null;

        viewe658.setOnClickListener(null);
        viewe658 = null;
    }
}
