/*
 * Feeds a pager with fragments and their tab titles, which addTitlesAndFragments replaces
 * together.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the stock-movement screen; titles[i] is the tab title of fragments[i].
 */
public class StoragePageAdapter extends FragmentPagerAdapter {
    private String[] titles = new String[0];
    private List<Fragment> fragments = new ArrayList<>();

    public StoragePageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both are stored as given, not copied. getCount follows fragments, while getPageTitle indexes
     * titles by the same position, so titles needs an entry for every fragment.
     * notifyDataSetChanged makes the pager read the new count.
     */
    public void addTitlesAndFragments(String[] titles, List<Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
