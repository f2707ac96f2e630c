package com.ixnomex.ixnomex.page.goods.beans;

/**
 * A unit of config/units. type (100 package unit, 200 base unit) and sortLetters are client
 * state only.
 */
public class UnitBean {
    private String unitname;
    private transient int type;
    private transient String sortLetters;

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
