/*
 * Turns each OrderBean.DataBean in the inherited data list into one row of item_order_1. The base
 * adapter builds a ViewHolder through newViewHolder, and that ViewHolder's constructor binds the
 * row's views. onBindViewHolder then writes the order number, duration, date, amount, and a status
 * text with a matching icon.
 */
package com.ixnomex.ixnomex.page.orderlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnomex.common.adapter.SimpleRecAdapter;
import com.ixnomex.ixnomex.R;

public class OrderListAdapter extends SimpleRecAdapter<OrderBean.DataBean, OrderListAdapter.ViewHolder> {

  public OrderListAdapter(Context context) {
    super(context);
  }

  @Override
  public ViewHolder newViewHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    if (viewHolder == null) {
      return;
    }
    viewHolder.tvOrderNum.setText(data.get(position).getOrder_no());
    // Duration is shown with a months suffix; for example, 3 becomes "3个月".
    viewHolder.tvTimeLength.setText(data.get(position).getDuration() + "个月");
    viewHolder.tvDate.setText(data.get(position).getCreate_at());
    viewHolder.tvOrderAmount.setText(data.get(position).getMoney());
    // Only status 2 shows the success text and the right icon; every other value, including
    // unknown ones, shows the failure text and the error icon.
    if (data.get(position).getOrder_status() == 2) {
      viewHolder.tvStatus.setText("支付成功");
      Glide.with(context).load(R.drawable.right).into(viewHolder.imgVewStatus);
    } else {
      viewHolder.tvStatus.setText("支付失败");
      Glide.with(context).load(R.drawable.error).into(viewHolder.imgVewStatus);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.item_order_1;
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.imgVew_status)
    ImageView imgVewStatus;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time_length)
    TextView tvTimeLength;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
