package com.ixnomex.common.event;

/**
 * Account state posted by the network layer; BaseActivity reacts to it.
 */
public class BaseEvent {
    public static final int TOKEN_INVALID = 1;
    public static final int USER_DISABLE = 2;
    public static final int VIP_INVALID = 3;

    private final int code;
    private String message;

    public BaseEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
