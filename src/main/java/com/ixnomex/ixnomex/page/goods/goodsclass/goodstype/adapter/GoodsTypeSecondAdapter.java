/*
 * Shows the second-level children of one goods category as title rows with an optional delete
 * button, nested inside a row of GoodsTypeAdapter. It reports clicks the same way as the parent
 * adapter, through the EventBus and the handler it is given. A title click posts the child bean
 * and sends 2457, and a delete click sends 257 with the child's category id.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnomex.common.adapter.SimpleRecAdapter;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsTypeSecondAdapter extends SimpleRecAdapter<GoodsType.ChildrensBean, GoodsTypeSecondAdapter.ViewHolder> {

    private Handler mHandler;

    public GoodsTypeSecondAdapter(Context context, List<GoodsType.ChildrensBean> data, Handler mHandler) {
        super(context);
        this.data = data;
        this.mHandler = mHandler;
    }


    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvItem.setText(data.get(position).getCate_title());
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsType.ChildrensBean childrensBean = data.get(position);
                EventBus.getDefault().post(childrensBean);
                mHandler.sendEmptyMessage(2457);
            }
        });

        // The flag may have been set by GoodsTypeAdapter when the parent row was marked for
        // delete.
        if(data.get(position).isShowDel()){
            holder.tvDel.setVisibility(View.VISIBLE);
        }else{
            holder.tvDel.setVisibility(View.GONE);
        }

        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The receiver can't tell a child's id from a parent's, since both adapters use
                // the same what value and put a plain category id in obj.
                Message message = new Message();
                message.obj = data.get(position).getCate_id();
                message.what = 257;
                mHandler.sendMessage(message);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_second_item)
        TextView tvItem;
        @BindView(R.id.tv_second_del)
        TextView tvDel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text;
    }
}
