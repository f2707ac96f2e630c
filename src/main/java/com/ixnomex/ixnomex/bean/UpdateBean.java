/*
 * Holds the version-check response and persists one field, status, through SPStaticUtils. A later
 * screen can then read it without a bean. The other fields live only in the instance.
 */
package com.ixnomex.ixnomex.bean;

import com.blankj.utilcode.util.SPStaticUtils;

/**
 * data of config/update_version. status is kept in SP for MineFragment; it reads 1 (row shown)
 * until a version check has saved one.
 */
public class UpdateBean {
    /**
     * Key shared by saveStatus and getStatus; renaming it orphans the value already stored.
     */
    private static final String KEY_STATUS = "update_status";

    /**
     * is_update and is_force keep the ints as received; nothing here interprets them.
     */
    private int is_update;
    private int is_force;
    private String update_content;
    private String version_code;
    /**
     * Defaults to 1, so a bean never given a status saves 1. That is the same value getStatus
     * returns when nothing is stored.
     */
    private int status = 1;
    private String download_url;

    /**
     * Stores only status, overwriting any earlier value; a null bean throws NullPointerException.
     */
    public static void saveStatus(UpdateBean bean) {
        SPStaticUtils.put(KEY_STATUS, bean.status);
    }

    public static int getStatus() {
        return SPStaticUtils.getInt(KEY_STATUS, 1);
    }

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
