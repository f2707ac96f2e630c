/*
 * Lists report documents in a RecyclerView on top of SimpleRecAdapter, which supplies data, the
 * item callback, and inflation through getLayoutId and newViewHolder. Each row shows its creation
 * time. It reports clicks to the callback with a tag: 0 for the download icon and 1 for the whole
 * row. ExcelListActivity shares the file on tag 0 and previews it on tag 1.
 */
package com.ixnomex.ixnomex.page.excellist;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnomex.common.adapter.SimpleRecAdapter;
import com.ixnomex.ixnomex.R;

public class ExcelListAdapter extends SimpleRecAdapter<MyExcelBean.DocumentsListBean, ExcelListAdapter.ViewHolder> {
    public ExcelListAdapter(Context context) {
        super(context);
    }


    @Override
    public void onBindViewHolder(final ExcelListAdapter.ViewHolder holder, final int position) {
        MyExcelBean.DocumentsListBean item = data.get(position);
        holder.tvTime.setText(item.getCreate_at());
        holder.imgVewDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when no callback is set. The position is captured at bind
                // time, and data.get(position) is read again when the click happens.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
                }
            }
        });
        holder.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, data.get(position), 1, holder);
                }
            }
        });
    }


    @Override
    public ExcelListAdapter.ViewHolder newViewHolder(View view) {
        return new ExcelListAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_excel;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgVew_1)
        ImageView imgVew1;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.imgVew_download)
        ImageView imgVewDownload;
        @BindView(R.id.cl_root)
        ConstraintLayout clRoot;
        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through
            // ExcelListAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
