package com.ixnomex.common.beans;

/**
 * Result of a scan or pick: a zxing Result, a picked item, or null when cancelled.
 */
public class ScanEventBean {
    private Object obj;

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        return "ScanEventBean{obj=" + obj + "}";
    }
}
