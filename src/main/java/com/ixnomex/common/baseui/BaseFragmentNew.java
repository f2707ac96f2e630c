/*
 * Inflates getLayoutId, binds ButterKnife to the view and runs initData before returning it;
 * onDestroyView releases the binding.
 */
package com.ixnomex.common.baseui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnomex.common.mvp.BaseIView;

/**
 * Base for fragments built from a layout id: inflates it, binds it and calls initData.
 */
public abstract class BaseFragmentNew extends Fragment implements BaseIView {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so initData can use the bound views.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a repeated onDestroyView does not unbind twice.
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * A no-op; this base keeps no dialog of its own.
     */
    @Override
    public void hideDialog() {
    }
}
