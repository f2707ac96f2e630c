/*
 * Contract for showing and clearing loading, empty and network-error views inside a screen. The
 * int arguments are layout resource ids to inflate.
 */
package com.ixnomex.common.baselayout.statemanager;

import android.content.Context;

public interface StateView {
    void loadingView(Context context, int baseResLoadingID);
    void loadingError(Context context);
    void hideLoading(Context context);
    void emptyView(Context context, int baseResEmptyID);
    void errorNetWork(Context context, int baseResErrorID, int baseResLoadingID, RetryListener relistener);
    void removeAllStateView(Context context);
}
