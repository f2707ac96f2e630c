/*
 * Called when the retry button on a network-error view is tapped, so the screen can fetch its data
 * again.
 */
package com.ixnomex.common.baselayout.statemanager;

public interface RetryListener {
    void onReGetData();
}
