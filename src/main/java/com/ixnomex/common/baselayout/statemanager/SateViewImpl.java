package com.ixnomex.common.baselayout.statemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnomex.common.R;

/**
 * Adds and removes full-size state views (loading, empty, network error) inside one root
 * ViewGroup; each view is inflated anew whenever it is shown while not attached.
 */
public class SateViewImpl implements StateView {
    private LayoutInflater inflater;
    private ViewGroup rootView;
    private View loadingView;
    private View emptyView;
    private View errorNetworkView;
    private Button btnRetry;
    private RetryListener listener;

    public SateViewImpl(Context context, ViewGroup mrootView) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = mrootView;
    }

    @Override
    public void loadingView(Context context, int baseResLoadingID) {
        // Inflated and added unless it is already attached, so it shows again after a hide or a
        // removal.
        if (loadingView == null || loadingView.getParent() == null) {
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Inflated without a parent, so the MATCH_PARENT params given to addView set its size.
            loadingView = inflater.inflate(baseResLoadingID, null);
            rootView.addView(loadingView, parms);
        }
    }

    @Override
    public void loadingError(Context context) {

    }

    @Override
    public void hideLoading(Context context) {
        if (loadingView != null) {
            rootView.removeView(loadingView);
        }
    }

    @Override
    public void emptyView(Context context, int baseResEmptyID) {
        if (emptyView == null || emptyView.getParent() == null) {
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView = inflater.inflate(baseResEmptyID, null);
            // This state clears every child of the root, including content, before showing the
            // empty view.
            rootView.removeAllViews();
            rootView.addView(emptyView, parms);
        }
    }

    @Override
    public void errorNetWork(final Context context, int baseResErrorID, final int baseResLoadingID, final RetryListener relistener) {
        // A new view also binds the retry button to this call's listener.
        if (errorNetworkView == null || errorNetworkView.getParent() == null) {
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorNetworkView = inflater.inflate(baseResErrorID, null);
            // The error layout must contain a Button with id btn_retry, or the listener setup
            // below fails on null.
            btnRetry = errorNetworkView.findViewById(R.id.btn_retry);
            rootView.addView(errorNetworkView, parms);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clear the state views first, then show loading, then ask for data, so the
                    // error view is gone while reloading.
                    removeAllStateView(context);
                    loadingView(context, baseResLoadingID);
                    relistener.onReGetData();
                }
            });
        }
    }

    /**
     * Detaches each state view that exists; the fields keep their references, and the show methods
     * inflate a detached view anew.
     */
    @Override
    public void removeAllStateView(Context context) {
        if (loadingView != null) {
            rootView.removeView(loadingView);
        }
        if (emptyView != null) {
            rootView.removeView(emptyView);
        }
        if (errorNetworkView != null) {
            rootView.removeView(errorNetworkView);
        }
    }
}
