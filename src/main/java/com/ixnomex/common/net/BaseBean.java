/*
 * Plain holder for the fields of a response envelope, filled through its setters, with a toString
 * for logging.
 */
package com.ixnomex.common.net;

/**
 * Response envelope: code "1" is success, msg the server's text, data the payload.
 */
public class BaseBean<T> {
    /**
     * A string, so success checks compare text such as "1" with equals rather than numbers.
     */
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseBean{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
