/*
 * Holds the row list and the click callback for a RecyclerView. onCreateViewHolder inflates the
 * subclass's layout and hands the view to newViewHolder, while each mutator changes the list and
 * then calls notifyDataSetChanged so every row is rebound.
 */
package com.ixnomex.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list (never null); rows inflate getLayoutId() and are held by
 * newViewHolder. Subclasses bind the rows.
 */
public abstract class SimpleRecAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private BaseItemCallback<T, VH> recItemClick;

    public SimpleRecAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract VH newViewHolder(View view);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<T> data) {
        // The given list is kept by reference, so later addData, addElement and clearData calls
        // change the caller's list too.
        this.data = data != null ? data : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // A null list is ignored and triggers no refresh.
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addElement(int position, T element) {
        // position must be between 0 and the current size, or List.add throws
        // IndexOutOfBoundsException.
        data.add(position, element);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list; changes made through it show only after a notify call.
     */
    public List<T> getDataSource() {
        return data;
    }

    /**
     * Only stored here; getRecItemClick hands it back.
     */
    public void setRecItemClick(BaseItemCallback<T, VH> recItemClick) {
        this.recItemClick = recItemClick;
    }

    public BaseItemCallback<T, VH> getRecItemClick() {
        return recItemClick;
    }
}
