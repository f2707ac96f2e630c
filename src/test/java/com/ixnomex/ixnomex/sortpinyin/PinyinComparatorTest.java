/*
 * Checks that CharacterParser.getSelling turns Chinese characters into pinyin and keeps Latin
 * letters and digits. It also checks that PinyinComparator orders UnitBeans by sort letter, with
 * "#" after every letter. The test derives each sort letter itself: the uppercased first character
 * of the pinyin, or "#" when that character is not A–Z.
 */
package com.ixnomex.ixnomex.sortpinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnomex.ixnomex.page.goods.beans.UnitBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinyinComparatorTest {
    @Test
    public void unitsSortByPinyinLetterWithNonLettersLast() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("qianke", parser.getSelling("千克"));
        assertEquals("kg", parser.getSelling("kg"));
        assertEquals("2hao", parser.getSelling("2号"));
        List<UnitBean> units = new ArrayList<>();
        for (String name : new String[]{"箱", "2号", "瓶", "kg", "包", "（大）", "支", "Box", "条", "桶"}) {
            UnitBean u = new UnitBean();
            u.setUnitname(name);
            String first = parser.getSelling(name).substring(0, 1).toUpperCase();
            // For example, "2号" gives "2hao", whose first character "2" is not a letter, so its
            // sort letter is "#".
            u.setSortLetters(first.matches("[A-Z]") ? first : "#");
            units.add(u);
        }
        Collections.sort(units, new PinyinComparator());
        StringBuilder order = new StringBuilder();
        for (UnitBean u : units) order.append(u.getSortLetters()).append(u.getUnitname()).append(' ');
        // Units with the same letter keep their input order, because Collections.sort is stable: 包
        // before Box, and 条 before 桶.
        assertEquals("B包 BBox Kkg P瓶 T条 T桶 X箱 Z支 #2号 #（大） ", order.toString());
        PinyinComparator c = new PinyinComparator();
        // Index 8 is #2号 and index 0 is B包, so "#" sorts after a letter whichever side it is on.
        assertTrue(c.compare(units.get(8), units.get(0)) > 0 && c.compare(units.get(0), units.get(8)) < 0);
        // Two "#" units compare as equal.
        assertEquals(0, c.compare(units.get(8), units.get(9)));
    }
}
