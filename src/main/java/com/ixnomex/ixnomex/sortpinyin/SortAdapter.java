/*
 * Shows units in the order given and puts a letter header on the first row of each letter group. A
 * section is the char code of a row's first sort letter. getView compares a row's position with
 * the first position of its section to decide whether the header shows, so the list must already
 * be sorted, for example with PinyinComparator, for each letter to get one header.
 */
package com.ixnomex.ixnomex.sortpinyin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;

import java.util.List;

/**
 * Units sorted by letter; the first row of each letter shows the letter above the name.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<UnitBean> list;

    /**
     * Keeps the caller's list itself, so later changes to it appear after notifyDataSetChanged.
     */
    public SortAdapter(Context mContext, List<UnitBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows bring their ViewHolder in the tag, so the two findViewById lookups run
        // only when a row is first inflated.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_unit, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvLetter = view.findViewById(R.id.tv_catalog);
            viewHolder.tvTitle = view.findViewById(R.id.tv_unit_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        UnitBean unitBean = list.get(position);
        int section = getSectionForPosition(position);
        // Example: with letters A, A, B, row 1 is in section 'A' (65), whose first position is 0,
        // so its header is hidden. Row 2 is the first 'B', so it shows "B".
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(unitBean.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        viewHolder.tvTitle.setText(unitBean.getUnitname());
        return view;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * First row whose letter is the char section, or -1.
     */
    @Override
    public int getPositionForSection(int section) {
        // Scans from the top on every call, so the earliest matching row wins. Every row needs a
        // non-empty sortLetters, or charAt(0) throws.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char as an int, e.g. 'B' gives 66, the same kind of code that
        // getPositionForSection compares against.
        return list.get(position).getSortLetters().charAt(0);
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvTitle;
    }
}
