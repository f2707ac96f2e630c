/*
 * Finds the advert image view and the countdown progress view in SplashActivity's window and
 * assigns them to its fields; unbind clears them again and may run only once.
 */
package com.ixnomex.ixnomex.page.splashpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnomex.common.widget.CircleProgressView;
import com.ixnomex.ixnomex.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Without a source view, lookups use the activity's decor view, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.imgVewAd = Utils.findRequiredViewAsType(source, R.id.imgVew_ad, "field 'imgVewAd'", ImageView.class);
        // Each lookup throws if its id is absent or the view has a different type.
        target.timeProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'timeProgress'", CircleProgressView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgVewAd = null;
        target.timeProgress = null;
    }
}
