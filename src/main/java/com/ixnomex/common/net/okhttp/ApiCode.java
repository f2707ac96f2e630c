/*
 * Names the API result codes: 0 for success, 1 for a token error.
 */
package com.ixnomex.common.net.okhttp;

public interface ApiCode {

    /**
     * 返回状态码 CODE_SUCCESS：成功
     */
    int CODE_SUCCESS = 0;

    /**
     * 返回状态码 CODE_TOKEN_ERROR：token错误
     */
    int CODE_TOKEN_ERROR = 1;
}
