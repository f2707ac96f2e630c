/*
 * Selects which shared OkHttpClient OkHttpManager returns: COMMON or NO_CER.
 */
package com.ixnomex.common.net.okhttp;

public enum OkType {
    COMMON, NO_CER

}
