/*
 * Shows storage entries in a RecyclerView: each row is inflated from the storage item layout and
 * gets the goods title, the stock and the creation date text of the entry at its position. The
 * adapter keeps the given list by reference and reads it on every bind and count, so the caller
 * owns that list.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstoragelist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodsofstoragelist.StorageListBean;

import java.util.List;

public class StorageAdapter extends RecyclerView.Adapter<StorageAdapter.ViewHolder> {
    private Context context;
    private List<StorageListBean.DataBean> storageBeanList;

    public StorageAdapter(Context context, List<StorageListBean.DataBean> storageBeanList) {
        this.context = context;
        this.storageBeanList = storageBeanList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, while RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_storage_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder == null) return;
        holder.tvName.setText(storageBeanList.get(position).getGoods_title());
        holder.tvNumber.setText(String.valueOf(storageBeanList.get(position).getGoods_stock()));
        // Keeps only the text before the first space, so a value like "DAY TIME" shows "DAY".
        // create_at must contain a space, because indexOf returns -1 otherwise and substring(0,
        // -1) throws.
        holder.tvDate.setText(storageBeanList.get(position).getCreate_at()
                .substring(0, storageBeanList.get(position).getCreate_at().indexOf(" ")));

    }

    @Override
    public int getItemCount() {
        return storageBeanList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
