package com.ixnomex.ixnomex.bean;

/**
 * data of my/profile.
 */
public class UserProfileBean {
    private String telphone;
    private String endtime;

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
