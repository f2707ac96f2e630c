/*
 * Static tables for the main tabs, indexed by tab position (home, excel, mine); entry i of every
 * array describes the same tab. Each call builds a new array.
 */
package com.ixnomex.ixnomex.page.main;

import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.excel.ExcelFragment;
import com.ixnomex.ixnomex.page.home.HomeFragment;
import com.ixnomex.ixnomex.page.mine.MineFragment;

public class TabDb {
    public static String[] getTabsTxt() {
        return new String[]{"首页","报表","我的"};
    }
    public static int[] getTabsImg() {
        return new int[]{R.drawable.icon_home_normal, R.drawable.icon_excel_normal, R.drawable.icon_mine_normal};
    }
    public static int[] getTabsImgLight() {
        return new int[]{R.drawable.icon_home_selected, R.drawable.icon_excel_selected, R.drawable.icon_mine_selected};
    }
    public static Class[] getFragments() {
        return new Class[]{HomeFragment.class,ExcelFragment.class,MineFragment.class};
    }
}
