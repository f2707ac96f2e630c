/*
 * Drives the stock-in or stock-out screen. init chooses the direction from the "type" extra and
 * immediately opens the scanner. Scan outcomes arrive in getScanResult on the main thread and fill
 * the goods fields, either straight from a GoodsInfo payload or through a presenter lookup by URL
 * or barcode. submit checks the input and sends the quantity. goodsId links the scan step to the
 * submit step. The submit button is disabled while a request runs and re-enabled by
 * onSuccessGoodsStorage or onFailure. After a success, a dialog either restarts scanning for
 * another entry or closes the screen.
 */
package com.ixnomex.ixnomex.page.goods.goodsofstorage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.google.zxing.Result;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.beans.ScanEventBean;
import com.ixnomex.common.logger.LogHelper;
import com.ixnomex.common.util.scancode.CommonScanActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.addgoods.GoodsDetailBean;
import com.ixnomex.ixnomex.page.goods.beans.GoodsBean;
import com.ixnomex.ixnomex.page.goods.goodslist.bean.GoodsInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品出入库
 */

public class GoodsOfStorageActivity extends BaseActivity implements GoodsOfStorageContract.IView {
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_base_unit)
    TextView tvBaseUnit;
    @BindView(R.id.tv_current_storage)
    TextView tvCurrentStorage;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_error)
    TextView tvError;
    /**
     * Set once in init; it selects goodsStorage or goodsOut in submit and picks the success
     * message.
     */
    private int type;// 0 入库 1 出库
    private GoodsOfStoragePresenter presenter;
    private GoodsBean goodsBean;
    /**
     * Stays null until a goods is scanned or picked, and submit refuses to send while it is null.
     * It is set from three places: the URL lookup, the barcode lookup and a GoodsInfo payload.
     */
    private Long goodsId;
    @Override
    protected void init(Bundle savedInstanceState) {
        tvError.setVisibility(View.GONE);
        // Only the exact text "商品入库" selects stock-in; any other value, including a missing extra
        // (null), selects stock-out.
        if (TextUtils.equals(getIntent().getStringExtra("type"), "商品入库")) {
            tvTemp.setText("入库数量");
            type = 0;
        } else {
            tvTemp.setText("出库数量");
            type = 1;
        }
        setTitle(getIntent().getStringExtra("type"));
        presenter = new GoodsOfStoragePresenter(this);
        // The scanner is started without a result callback; this class takes scan outcomes in
        // getScanResult.
        Intent intent = new Intent(GoodsOfStorageActivity.this, CommonScanActivity.class);
        intent.putExtra("ScanMode", 768);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and attaches the submit click listener; all view access in
        // this class depends on it.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        submit();
    }

    @Override
    public void onSuccessGoodsStorage() {
        // Undoes the disable done at the end of submit.
        tvSubmit.setClickable(true);
        String msg = "";
        if(type == 0){
            msg = "入库成功,是否继续入库?";
        }else {
            msg = "出库成功,是否继续出库?";
        }
        // Touching outside does not dismiss the dialog, so the user must choose. Confirm rescans
        // and clears the number and note, but keeps the goods fields until a new scan replaces
        // them. Cancel closes the screen.
        new EnsureDialog()
                .message(msg)
                .cancelableOnTouchOutside(false)
                .confirmBtn("确定", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int which, Object obj) {
                        dialog.dismiss();
                        Intent intent = new Intent(GoodsOfStorageActivity.this, CommonScanActivity.class);
                        intent.putExtra("ScanMode", 768);
                        startActivity(intent);
                        tvNumber.setText("");
                        tvNote.setText("");
                    }
                })
                .cancelBtn("取消", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int which, Object obj) {
                        finish();
                    }
                })
                .showInActivity(this);
    }

    @Override
    public void onSuccessGoodsDetail(GoodsBean bean) {
        // Result of the URL lookup; both the bean and its id are kept.
        goodsBean = bean;
        goodsId = goodsBean.getGoods_id();
        tvGoodsName.setText(bean.getGoods_title());
        tvBaseUnit.setText(bean.getGoods_basic());
        tvCurrentStorage.setText(String.valueOf(bean.getPackage_stock()));
    }

    @Override
    public void onSuccessGetBRGoodsDetail(GoodsDetailBean bean) {
        // Result of the barcode lookup; only the id is kept, and the same three fields are shown.
        goodsId = bean.getGoods_id();
        tvGoodsName.setText(bean.getGoods_title());
        tvBaseUnit.setText(bean.getGoods_basic());
        tvCurrentStorage.setText(String.valueOf(bean.getPackage_stock()));
    }

    @Override
    public void onFailed(String msg) {
        // Reached from barcode lookup failures; it shows the message from the server or the
        // network layer.
        ToastCustom.showText(mContext,msg);
    }

    @Override
    public void onFailure() {
        // allow another submit after a failed request
        tvSubmit.setClickable(true);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_goods_out_of_storage;
    }

    @Override
    public void start() {

    }

    /**
     * Checks that a goods was scanned or picked and a quantity was entered. The number, the note
     * and the id are sent as trimmed strings.
     */
    private void submit() {
        // The goods check comes first, so a missing goods is reported before a missing quantity.
        if (goodsId == null) {
            tvError.setText("请先扫码或选择商品");
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        if (TextUtils.isEmpty(tvNumber.getText().toString().trim())) {
            // Reuses the label set in init, so stock-out shows "请填写出库数量".
            tvError.setText("请填写" + tvTemp.getText().toString().trim());
            tvError.setVisibility(View.VISIBLE);
            return;
        }
        tvError.setVisibility(View.GONE);
        HashMap<String, String> stringMap = new HashMap<>();
        // For example, an input of " 12 " is sent as "12". The quantity is not checked to be
        // numeric here, and an empty note is sent as an empty string.
        stringMap.put("goods_stock", tvNumber.getText().toString().trim());
        stringMap.put("goods_id", String.valueOf(goodsId));
        stringMap.put("stock_remark", tvNote.getText().toString().trim());
        if (type == 0) {
            presenter.goodsStorage(stringMap);
        } else {
            presenter.goodsOut(stringMap);
        }
        // Disabled after dispatch so a second tap cannot send again while the request runs.
        tvSubmit.setClickable(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScanResult(ScanEventBean event) {
        // A null event, or an event without a payload, closes the screen.
        if (event == null) {
            finish();
            return;
        }
        LogHelper.d(event.toString());
        if (event.getObj() != null) {
            if (event.getObj() instanceof Result) {
                // A Result whose text contains "http" anywhere is treated as a URL. Any other
                // text, such as a plain barcode like "6901234567890", goes to the barcode lookup.
                if (event.getObj().toString().contains("http")) {
                    presenter.goodsDetail(event.getObj().toString());
                } else {
                    presenter.getGoodsDetail(event.getObj().toString());
                }
            } else if (event.getObj() instanceof GoodsInfo) {
                GoodsInfo info = (GoodsInfo) event.getObj();
                goodsId = info.getGoodsId();
                tvGoodsName.setText(info.getGoods_title());
                tvBaseUnit.setText(info.getGoods_basic());
                // String.valueOf on a null package_stock shows the text "null".
                tvCurrentStorage.setText(String.valueOf(info.getPackage_stock()));
            }
        } else {
            finish();
        }
    }


}
