/*
 * Leaves view creation to initViews, then ties ButterKnife and EventBus to the life of that view;
 * onDestroyView undoes both. showDialog and hideDialog implement BaseIView with a single tracked
 * Dialog that is rebuilt on each show.
 */
package com.ixnomex.common.baseui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnomex.common.R;
import com.ixnomex.common.mvp.BaseIView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base for tab fragments: binds the view from initViews (subclasses call initData themselves),
 * owns a loading dialog, and is on EventBus while its view exists if it has an @Subscribe method.
 */
public abstract class BaseFragment extends Fragment implements BaseIView {
    private Unbinder unbinder;
    private Dialog progressBar;

    /**
     * May return null, in which case nothing is bound.
     */
    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setDefaultFragmentTitle(String title);

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initViews(inflater, container, savedInstanceState);
        if (view != null) {
            // Kept so the binding can be released in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
        }
        // EventBus throws for a class without @Subscribe methods, and on a second register.
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with registering in onCreateView, so a fragment whose view is
        // recreated registers once again without a duplicate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView doesn't unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    private boolean hasSubscriber() {
        // getMethods lists only public methods, inherited ones included, so a non-public
        // @Subscribe method would not count.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showDialog() {
        // Does nothing when the fragment is detached or a dialog is already showing, so repeated
        // calls don't stack dialogs.
        if (getActivity() == null || (progressBar != null && progressBar.isShowing())) {
            return;
        }
        // A new Dialog is built on each call, replacing any earlier one that was dismissed.
        progressBar = new Dialog(getActivity());
        progressBar.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar.setContentView(R.layout.base_loading);
        // Tapping outside dismisses it, so it can close before hideDialog runs.
        progressBar.setCanceledOnTouchOutside(true);
        // The window background is transparent, so only the base_loading layout shows.
        progressBar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressBar.show();
    }

    @Override
    public void hideDialog() {
        // Presenters hide twice per request, possibly after the activity has gone.
        try {
            if (progressBar != null && progressBar.isShowing()) {
                progressBar.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
