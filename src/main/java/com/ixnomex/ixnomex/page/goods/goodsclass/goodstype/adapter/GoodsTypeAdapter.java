/*
 * Shows top-level goods categories as rows, each with its title, an optional delete button and,
 * when second-level loading is on, a nested vertical list of the category's children built with
 * GoodsTypeSecondAdapter. Clicks are reported rather than handled here. A title click posts the
 * category on the default EventBus and sends message 2457 to the shared handler. A delete click
 * sends message 257 carrying the category id. The same handler is passed to every nested adapter,
 * so child rows report through it too.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnomex.common.adapter.SimpleRecAdapter;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsTypeAdapter extends SimpleRecAdapter<GoodsType, GoodsTypeAdapter.ViewHolder> {

    private Handler mHandler;
    /**
     * When false, rows get no nested list and their divider is squeezed to 1 pixel.
     */
    private boolean isLoadSecond;


    public GoodsTypeAdapter(Context context, List<GoodsType> data, boolean isLoadSecond, Handler mHandler) {
        super(context);
        this.data = data;
        this.mHandler = mHandler;
        this.isLoadSecond = isLoadSecond;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvItem.setText(data.get(position).getCate_title());
        if (isLoadSecond) {

            // A parent marked for delete marks every child the same way before the nested adapter
            // is built, so the children show delete buttons too; a parent that is not marked
            // leaves the child flags as they are.
            if(data.get(position).isShowDel()){
                for (int i = 0; i < data.get(position).getChildrens().size(); i++) {
                    data.get(position).getChildrens().get(i).setShowDel(true);
                }
            }

            // A new adapter and layout manager are made on every bind, so a recycled row always
            // shows the children of its current category.
            GoodsTypeSecondAdapter adapter = new GoodsTypeSecondAdapter(context, data.get(position).getChildrens(), mHandler);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.rcvSecondView.setLayoutManager(manager);
            holder.rcvSecondView.setAdapter(adapter);
        } else {
            // The cast holds only while the divider sits directly in a LinearLayout in the row
            // layout; the height of 1 is in pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.llDivider.getLayoutParams();
            layoutParams.height = 1;
            holder.llDivider.setLayoutParams(layoutParams);
        }
        holder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsType goodsType = data.get(position);
                EventBus.getDefault().post(goodsType);
                mHandler.sendEmptyMessage(2457);
            }
        });
        if(data.get(position).isShowDel()){
            holder.tvDel.setVisibility(View.VISIBLE);
        }else{
            holder.tvDel.setVisibility(View.GONE);
        }
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Message message = new Message();
                message.obj = data.get(position).getCate_id();
                message.what = 257;
                mHandler.sendMessage(message);
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.rcv_second_view)
        RecyclerView rcvSecondView;
        @BindView(R.id.ll_8_divier)
        View llDivider;
        @BindView(R.id.tv_del)
        TextView tvDel;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.two_class_list;
    }
}
