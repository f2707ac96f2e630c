/*
 * Fills GuideActivity's guideViewPager and guideLinearLayout from its view tree and clears them on
 * unbind. No listeners are attached, so there are none to detach.
 */
package com.ixnomex.ixnomex.page.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.ixnomex.R;

public class GuideActivity_ViewBinding implements Unbinder {

    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // With only the activity given, lookups start at its window's decor view, so the content
        // view must already be set or the required lookups throw.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View view) {
        this.target = target;
        target.guideViewPager = Utils.findRequiredViewAsType(view,R.id.guideViewPager,
                "field 'guideViewPager'", ViewPager.class);
        target.guideLinearLayout = Utils.findRequiredViewAsType(view,R.id.guideLinearLayout,
                "field 'guideLinearLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A binding works once: after the first unbind target is null, and any later call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.guideViewPager = null;
        target.guideLinearLayout = null;
    }
}
