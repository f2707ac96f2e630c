package com.ixnomex.common.adapter;

/**
 * Row click callback of a SimpleRecAdapter; tag tells which part of the row was tapped.
 */
public class BaseItemCallback<T, VH> {

    public void onItemClick(int position, T model, int tag, VH holder) {
    }
}
