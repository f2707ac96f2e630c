/*
 * View callbacks: report a failure message, start, and show or hide a dialog.
 */
package com.ixnomex.common.mvp;

public interface BaseIView {

    public void onFailed(String msg);
    public void start();

    public void showDialog();
    public void hideDialog();
}
