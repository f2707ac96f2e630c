/*
 * Callback interface with separate methods for a yes and a no answer.
 */
package com.ixnomex.common.baseui;

public interface OnMessageDialogListener {
    void onYesListenr();

    void onNoListener();
}
