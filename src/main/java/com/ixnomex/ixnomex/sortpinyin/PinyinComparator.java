/*
 * Sorts units by sortLetters in natural String order, except that "#" goes after every other
 * value. Two "#" entries compare equal. sortLetters must not be null, or compareTo throws.
 */
package com.ixnomex.ixnomex.sortpinyin;

import com.ixnomex.ixnomex.page.goods.beans.UnitBean;

import java.util.Comparator;

/**
 * Orders units by sortLetters, with "#" last.
 */
public class PinyinComparator implements Comparator<UnitBean> {

    @Override
    public int compare(UnitBean o1, UnitBean o2) {
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        } else if (!"#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters())) {
            return -1;
        }
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
