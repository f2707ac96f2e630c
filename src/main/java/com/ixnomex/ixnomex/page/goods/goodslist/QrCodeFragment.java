/*
 * Dialog that receives a GoodsInfo through its arguments bundle. It shows the goods title and,
 * when present, the qrcode string drawn as a 500 by 500 QR bitmap by
 * CreateCodeActivity.createCode. show is the entry point that packs the arguments before display.
 */
package com.ixnomex.ixnomex.page.goods.goodslist;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.ixnomex.common.util.scancode.CreateCodeActivity;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsInfo;

/**
 * Shows a goods' name and its qrcode text drawn as a QR image.
 */
public class QrCodeFragment extends DialogFragment {

    public static void show(FragmentActivity activity, GoodsInfo goodsInfo) {
        QrCodeFragment fragment = new QrCodeFragment();
        Bundle args = new Bundle();
        // Arguments survive recreation, unlike constructor parameters, so the dialog can be
        // rebuilt after a configuration change. Storing the value this way requires GoodsInfo to
        // be Parcelable.
        args.putParcelable("goods", goodsInfo);
        fragment.setArguments(args);
        // The tag lets the fragment manager find this dialog later.
        fragment.show(activity.getSupportFragmentManager(), "QrCodeFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 keeps the default dialog theme for that style.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);
        GoodsInfo goodsInfo = getArguments().getParcelable("goods");
        ((TextView) view.findViewById(R.id.tv_qr_goods_name)).setText(goodsInfo.getGoods_title());
        // No image is set when qrcode is null. createCode can still return null for text it cannot
        // encode, which leaves the image view empty.
        if (goodsInfo.getQrcode() != null) {
            ((ImageView) view.findViewById(R.id.iv_qr_code)).setImageBitmap(
                    CreateCodeActivity.createCode(goodsInfo.getQrcode(), BarcodeFormat.QR_CODE, 500, 500));
        }
        return view;
    }
}
