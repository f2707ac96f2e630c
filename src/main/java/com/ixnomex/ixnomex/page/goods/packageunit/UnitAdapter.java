/*
 * Shows unit names in a RecyclerView through the SimpleRecAdapter base, one text row per UnitBean.
 * Clicking a row tags its bean with type 100 or 200, depending on the adapter's type. It then
 * posts the bean on the default EventBus and sends 2457 to the given handler, the code
 * UnitActivity's MyHandler answers with finish.
 */
package com.ixnomex.ixnomex.page.goods.packageunit;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnomex.common.adapter.SimpleRecAdapter;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UnitAdapter extends SimpleRecAdapter<UnitBean, UnitAdapter.ViewHolder> {
    private int type;
    private Handler mHandler;

    public UnitAdapter(Context context, int type, List<UnitBean> unitList, Handler handler) {
        super(context);
        // The list is stored by reference in the base class's data field, so both bind and click
        // read the caller's list.
        this.data = unitList;
        this.type = type;
        this.mHandler = handler;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,int position) {
        viewHolder.tvItem.setText(data.get(position).getUnitname());

        viewHolder.tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was last bound, so the click reads
                // whichever bean sat there at that time.
                UnitBean unitBean = data.get(position);
                if (type == 100) {
                    unitBean.setType(100);
                } else {
                    unitBean.setType(200);
                }
                EventBus.getDefault().post(unitBean);
                // The handler must be non-null, since every click sends to it.
                mHandler.sendEmptyMessage(2457);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_text;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_second_item)
        TextView tvItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
