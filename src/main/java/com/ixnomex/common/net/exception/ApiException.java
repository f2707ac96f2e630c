package com.ixnomex.common.net.exception;

import java.io.IOException;

/**
 * A response the server refused, with its code, message and data.
 */
public class ApiException extends IOException {
    private final String code;
    private final Object data;

    public ApiException(String code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
