/*
 * RecyclerView adapter for goods rows. Each bind fills the name, stock text and logo, and wires
 * four buttons that post a Message to the owner's Handler. In that Message, what names the action
 * and obj carries the row's GoodsInfo. The list is shared with the caller, which changes it and
 * then notifies the adapter.
 */
package com.ixnomex.ixnomex.page.goods.goodslist.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsInfo;

import java.util.List;

/**
 * Goods rows over the caller's list (kept by reference). The row buttons send a Message with the
 * GoodsInfo: 256 QR code, 257 delete, 258 edit, 259 select.
 */
public class GoodsListAdapterNew extends RecyclerView.Adapter<GoodsListAdapterNew.ViewHolder> {
    private Context context;
    /**
     * A null list gives zero rows. Because the list is not copied, changes made by the caller
     * appear after a notify call.
     */
    private List<GoodsInfo> goodsInfoList;
    private Handler mHandler;

    public GoodsListAdapterNew(Context context, List<GoodsInfo> goodsInfoList, Handler mHandler) {
        this.context = context;
        this.goodsInfoList = goodsInfoList;
        this.mHandler = mHandler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_list_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final GoodsInfo goodsInfo = goodsInfoList.get(position);
        holder.tvName.setText(goodsInfo.getGoods_title());
        // Joins the package stock and goods_basic without a separator: stock 12 and goods_basic
        // "pcs" give 库存：12pcs. A null goods_basic adds nothing instead of the text "null".
        holder.tvStock.setText("库存：" + goodsInfo.getPackage_stock()
                + (goodsInfo.getGoods_basic() == null ? "" : goodsInfo.getGoods_basic()));
        // Loading into the ImageView replaces Glide's earlier request on that view, so a recycled
        // row does not end up with the previous logo.
        Glide.with(context).load(goodsInfo.getGoods_logo()).into(holder.imgVewLogo);
        // Listeners are set on every bind, so a recycled holder's buttons carry the GoodsInfo of
        // its current position.
        send(holder.tvQrcode, 256, goodsInfo);
        send(holder.tvDel, 257, goodsInfo);
        send(holder.tvEdit, 258, goodsInfo);
        send(holder.tvSelect, 259, goodsInfo);
    }

    private void send(View view, final int what, final GoodsInfo goodsInfo) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = what;
                message.obj = goodsInfo;
                // The click is delivered on the Handler's thread. Since obj carries the GoodsInfo,
                // the receiver needs no row position.
                mHandler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsInfoList == null ? 0 : goodsInfoList.size();
    }

    /**
     * Looks up each row view once in the constructor, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVewLogo;
        TextView tvName;
        TextView tvStock;
        TextView tvQrcode;
        TextView tvDel;
        TextView tvEdit;
        TextView tvSelect;

        ViewHolder(View view) {
            super(view);
            imgVewLogo = view.findViewById(R.id.imgVew_goods_logo);
            tvName = view.findViewById(R.id.tv_goods_name);
            tvStock = view.findViewById(R.id.tv_goods_stock);
            tvQrcode = view.findViewById(R.id.tv_goods_qrcode);
            tvDel = view.findViewById(R.id.tv_goods_del);
            tvEdit = view.findViewById(R.id.tv_goods_edit);
            tvSelect = view.findViewById(R.id.tv_goods_select);
        }
    }
}
