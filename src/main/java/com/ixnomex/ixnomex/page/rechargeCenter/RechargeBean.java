/*
 * One recharge plan. id and duration are sent back when paying, while title and money are only
 * shown in the plan label.
 */
package com.ixnomex.ixnomex.page.rechargeCenter;

/**
 * One plan of config/profile_pay: duration in months, money as shown.
 */
public class RechargeBean {
    private String id;
    private String title;
    private int duration;
    /**
     * Kept as display text. It is appended after "¥" in the label and is never parsed as a number.
     */
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
