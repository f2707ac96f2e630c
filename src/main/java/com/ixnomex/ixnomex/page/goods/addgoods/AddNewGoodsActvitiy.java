/*
 * A form screen for adding a new goods item or editing an existing one, whose fields are sent as
 * one string map through AddNewGoodsPresenter. start() creates the presenter and asks for an
 * upload token; in edit mode it also loads the item's details into the form. Category and unit
 * choices are made in other screens and come back as EventBus events, which set both the shown
 * text and the goodsCateId, packageUnit and baseUnit fields that are sent. A picked photo is
 * shown, compressed with Luban, and uploaded with Qiniu, and the upload key becomes goodsLogoUrl.
 * Submit checks the required fields, fills goodsInfo and calls the presenter, whose IView
 * callbacks show the outcome and make the submit button clickable again.
 */
package com.ixnomex.ixnomex.page.goods.addgoods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.google.zxing.Result;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ixnomex.common.baseui.BasePhotoActivity;
import com.ixnomex.common.beans.ScanEventBean;
import com.ixnomex.common.logger.LogHelper;
import com.ixnomex.common.util.scancode.CommonScanActivity;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.PhotoHelperNew;
import com.ixnomex.ixnomex.QiniuBean;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;
import com.ixnomex.ixnomex.page.goods.beans.UnitBean;
import com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.GoodsTypeClassListActivity;
import com.ixnomex.ixnomex.page.goods.packageunit.UnitActivity;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * start() reads goodsId, which init() sets from the intent, so init must run before start.
 * getTakePhoto and the takeSuccess/takeFail callbacks come from BasePhotoActivity.
 */
public class AddNewGoodsActvitiy extends BasePhotoActivity implements AddNewGoodsContract.IView {

    @BindView(R.id.scroll_view_container)
    ScrollView scrollViewContainer;
    @BindView(R.id.imgVew_goods)
    ImageView imgVewGoods;
    @BindView(R.id.et_goods_names)
    EditText etGoodsNames;
    @BindView(R.id.et_goods_code)
    EditText etGoodsCode;
    @BindView(R.id.ll_goods_class)
    LinearLayout llGoodsClass;
    @BindView(R.id.tv_package_unit)
    TextView tvPackageUnit;
    @BindView(R.id.ll_package_unit)
    LinearLayout llPackageUnit;
    @BindView(R.id.tv_base_unit)
    TextView tvBaseUnit;
    @BindView(R.id.ll_base_unit)
    LinearLayout llBaseUnit;
    @BindView(R.id.et_unit_number)
    EditText etUnitNumber;
    @BindView(R.id.ll_unit_number)
    LinearLayout llUnitNumber;
    @BindView(R.id.et_purchase_price)
    EditText etPurchasePrice;
    @BindView(R.id.tv_submit)
    Button tvSubmit;
    @BindView(R.id.tv_goods_class)
    TextView tvGoodsClass;
    @BindView(R.id.et_safety_stock)
    EditText etSafetyStock;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.et_cuerrent_stock)
    EditText etCuerrentStock;
    @BindView(R.id.et_supplider)
    EditText etSupplider;
    @BindView(R.id.tv_error)
    TextView tvError;
    private AddNewGoodsPresenter presenter;
    private PhotoHelperNew photoHelper;
    private EnsureDialog mEnsureDelayDialog;
    /**
     * Reused across submits; every key except goods_id is overwritten by each submit, and
     * goOnAddGoods empties it.
     */
    private HashMap<String, String> goodsInfo = new HashMap<>();
    /**
     * These three hold the values that are sent, while the checks in addGodsInfo look at the text
     * views; the event handlers and onSuccessGetGoodsDetail set both together.
     */
    private String goodsCateId = "";
    private String packageUnit = "";
    private String baseUnit = "";
    /**
     * Only the storage key or last path segment, never a full path; empty means no image.
     */
    private String goodsLogoUrl = "";
    private String goodsId;

    /**
     * Null until onSuccessGetQiNiuToken runs; uploadImage checks for this.
     */
    private QiniuBean qiniuBean;

    @OnClick({R.id.imgVew_goods, R.id.ll_goods_class, R.id.ll_package_unit, R.id.ll_base_unit, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgVew_goods:
                getGoodsImg();
                break;
            case R.id.ll_goods_class:
                getGoodsClass();
                break;
            case R.id.ll_package_unit:
                getPackageUnit();
                break;
            case R.id.ll_base_unit:
                getBaseUnit();
                break;
            case R.id.tv_submit:
                // Blocks a second submit while one is pending. A failed check turns clicks back on
                // through showError, and the presenter callbacks turn them back on after a reply.
                tvSubmit.setClickable(false);
                addGodsInfo();
                break;
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Edit mode is decided here, and ends when the user goes on adding (goOnAddGoods). A missing
        // or empty extra means add mode.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))) {
            setTitle("修改商品");
            goodsId = getIntent().getStringExtra("goodsId");
        } else {
            setTitle("添加新品");
        }

    }

    @Override
    public int getContentView() {
        return R.layout.activity_add_goods_1;
    }

    @Override
    public void start() {
        setShowTopBar(true);
        // The scan button in the top bar fills the goods code field.
        setImgVewRightOne(R.mipmap.icon_scan_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScan();
            }
        });
        tvError.setVisibility(View.GONE);
        presenter = new AddNewGoodsPresenter(this);
        // uploadImage reads its upload token from qiniuBean, which is set only when this request
        // answers in onSuccessGetQiNiuToken.
        presenter.getQiNiuToken();
        photoHelper = new PhotoHelperNew(this, getTakePhoto());
        // goodsId is non-empty only in edit mode.
        if (!TextUtils.isEmpty(goodsId)) {
            presenter.getGoodsDetail(getIntent().getStringExtra("goodsId"));
            // The form is filled later, when onSuccessGetGoodsDetail runs.
            tvSubmit.setText("确定修改");
        }
    }

    @Override
    public void onFailed(String msg) {
        ToastCustom.showText(mContext, msg);
    }

    /**
     * 获取商品类型
     */
    private void getGoodsClass() {
        startActivity(new Intent(this, GoodsTypeClassListActivity.class));
    }

    /**
     * 获取包装单位
     */
    private void getPackageUnit() {
        Intent intent = new Intent(this, UnitActivity.class);
        // getUnit treats a returned type of 100 as the package unit and any other type as the base
        // unit.
        intent.putExtra("unitType", 100);
        intent.putExtra("title", "包装单位");
        startActivity(intent);

    }

    /**
     * 获取基本单位
     */
    private void getBaseUnit() {
        Intent intent = new Intent(this, UnitActivity.class);
        intent.putExtra("unitType", 200);
        intent.putExtra("title", "基本单位");
        startActivity(intent);
    }

    /**
     * 调用摄像头扫码
     */
    private void getScan() {
        Intent intent = new Intent(this, CommonScanActivity.class);
        intent.setType("add");
        intent.putExtra("ScanMode", 768);
        // The result is not returned here; this screen takes scanned text from ScanEventBean
        // events in getScanResult.
        startActivity(intent);
    }

    /**
     * 一级分类
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFristGoodsClass(GoodsType goodsClass) {
        goodsCateId = goodsClass.getCate_id() + "";
        tvGoodsClass.setText(goodsClass.getCate_title());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSecondGoodsClass(GoodsType.ChildrensBean goodsClass) {
        goodsCateId = goodsClass.getCate_id() + "";
        tvGoodsClass.setText(goodsClass.getCate_title());
    }

    /**
     * 包装单位和基本单位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUnit(UnitBean unitBean) {
        if (unitBean.getType() == 100) {
            packageUnit = unitBean.getUnitname();
            tvPackageUnit.setText(unitBean.getUnitname());
        } else {
            baseUnit = unitBean.getUnitname();
            tvBaseUnit.setText(unitBean.getUnitname());
        }
    }

    /**
     * 扫码结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScanResult(ScanEventBean bean) {
        // Assumes the event object is a zxing Result. Text containing "http" anywhere is rejected
        // with a toast and the code field is left unchanged; for example, "6901234567890" fills
        // the field.
        if (bean != null) {
            Result result = (Result) bean.getObj();
            if (result.getText().contains("http")) {
                ToastCustom.showText(mContext, "扫描的结果不是二维码");
                return;
            }
            etGoodsCode.setText(result.getText());
        }
    }

    @Override
    public void onSuccessGetQiNiuToken(QiniuBean bean) {
        qiniuBean = bean;
    }

    @Override
    public void onSuccessAddGoodsInfo() {
        tvSubmit.setClickable(true);
        // An outside touch cannot close the dialog. Confirm clears the form for another entry;
        // cancel closes this screen.
        mEnsureDelayDialog = new EnsureDialog()
                .message("添加成功,是否继续添加?")
                .cancelableOnTouchOutside(false)
                .confirmBtn("确定", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                        smartDialog.dismiss();
                        goOnAddGoods();
                    }
                })
                .cancelBtn("取消", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                        finish();
                    }
                });
        mEnsureDelayDialog.showInActivity(this);
    }

    @Override
    public void onFailure() {
        tvSubmit.setClickable(true);
    }

    @Override
    public void onFailureAddGoodsInfo(String msg) {
        showError(msg);
        tvSubmit.setClickable(true);
    }

    /**
     * Fills the form for editing. The stored fields are also set, so a submit without new picks
     * sends the loaded category and units.
     */
    @Override
    public void onSuccessGetGoodsDetail(GoodsDetailBean bean) {
        // Keeps only the text after the last '/', so an unchanged image sends back its key.
        // "img/p1.jpg" gives "p1.jpg"; with no slash, lastIndexOf gives -1, +1 is 0, and the whole
        // string is kept.
        goodsLogoUrl = bean.getGoods_logo().substring(bean.getGoods_logo().lastIndexOf("/") + 1);
        Glide.with(mContext).load(bean.getGoods_logo()).into(imgVewGoods);
        etGoodsNames.setText(bean.getGoods_title());
        etGoodsCode.setText(bean.getBr_code());
        tvGoodsClass.setText(bean.getCate_title());
        tvPackageUnit.setText(bean.getGoods_zbasic());
        tvBaseUnit.setText(bean.getGoods_basic());
        // The numbers are turned into strings with + "" because TextView.setText(int) would look
        // them up as string resource ids.
        etUnitNumber.setText(bean.getGoods_basicnum() + "");
        etPurchasePrice.setText(bean.getBuy_price());
        etCuerrentStock.setText(bean.getPackage_stock() + "");
        etSafetyStock.setText(bean.getSafe_stock() + "");
        etSupplider.setText(bean.getSupplider_name());
        etMark.setText(bean.getRemark());

        goodsCateId = bean.getCate_id();
        baseUnit = bean.getGoods_basic();
        packageUnit = bean.getGoods_zbasic();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A fresh random signature gives Glide a new cache key each time, so a new photo saved at
        // the same path is not shown from cache.
        Glide.with(this).load(result.getImage().getOriginalPath()).apply(new RequestOptions().signature(new ObjectKey(UUID.randomUUID().toString()))).into(imgVewGoods);
        compressImage(result.getImage().getOriginalPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Runs asynchronously. On error the user is told, no upload happens, and goodsLogoUrl keeps its
     * previous value.
     */
    private void compressImage(final String path) {
        // Runs asynchronously. On error the user is told, no upload happens, and goodsLogoUrl
        // keeps its previous value.
        Luban.with(this).load(path).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                LogHelper.e("info", "success " + file.getAbsoluteFile());
                uploadImage(file);
            }

            @Override
            public void onError(Throwable e) {
                LogHelper.e("info", "failure " + e.toString());
                ToastCustom.showText(mContext, "图片上传失败");
            }
        }).launch();
    }

    /**
     * 上传图片
     */
    private void uploadImage(File file) {
        // No token yet (its request failed or has not answered): the user is told, and the token
        // is asked for again so the next pick can upload.
        if (qiniuBean == null) {
            ToastCustom.showText(mContext, "图片上传失败");
            presenter.getQiNiuToken();
            return;
        }
        // The upload host comes from the upload_host string resource. A new manager is built for
        // each upload.
        Configuration config = new Configuration.Builder().zone(new FixedZone(new String[]{getString(R.string.upload_host)})).build();
        UploadManager uploadManager = new UploadManager(config);
        String token = qiniuBean.getToken();
        // The compressed file's name is the storage key, and on success it becomes goodsLogoUrl. A
        // failed upload is told to the user. A submit sent before complete() runs carries the
        // previous value.
        uploadManager.put(file, file.getName(), token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    goodsLogoUrl = key;
                    LogHelper.i("qiniu", "Upload Success" + response.toString());
                } else {
                    LogHelper.i("qiniu", "Upload Fail");
                    ToastCustom.showText(mContext, "图片上传失败");
                }
                LogHelper.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, null);
    }

    /**
     * The checks run in order, and only the first failing one is shown. Safety stock, remark,
     * supplier and goods code are optional and may be sent empty.
     */
    private void addGodsInfo() {
        tvError.setVisibility(View.GONE);
        tvError.setText("");
        if (TextUtils.isEmpty(etGoodsNames.getText().toString().trim())) {
            showError("请填写商品名称");
            return;
        }
        if (TextUtils.isEmpty(tvGoodsClass.getText().toString().trim())) {
            showError("请选择货品分类");
            return;
        }
        if (TextUtils.isEmpty(tvPackageUnit.getText().toString())) {
            showError("请选择包装单位");
            return;
        }
        if (TextUtils.isEmpty(tvBaseUnit.getText().toString())) {
            showError("请选择基本单位");
            return;
        }
        if (TextUtils.isEmpty(etUnitNumber.getText().toString())) {
            showError("请填写单位数量");
            return;
        }
        if (TextUtils.isEmpty(etPurchasePrice.getText().toString())) {
            showError("请填写进货价");
            return;
        }
        if (TextUtils.isEmpty(etCuerrentStock.getText().toString())) {
            showError("请填写当前库存");
            return;
        }
        // The same presenter call is used for adding and editing; only this key differs.
        if (goodsId != null && !TextUtils.isEmpty(goodsId)) {
            goodsInfo.put("goods_id", goodsId);
        }
        goodsInfo.put("goods_title", etGoodsNames.getText().toString().trim());
        goodsInfo.put("br_code", etGoodsCode.getText().toString().trim());
        goodsInfo.put("cate_id", goodsCateId);
        goodsInfo.put("goods_zbasic", packageUnit);
        goodsInfo.put("goods_basic", baseUnit);
        goodsInfo.put("goods_basicnum", etUnitNumber.getText().toString().trim());
        goodsInfo.put("buy_price", etPurchasePrice.getText().toString());
        goodsInfo.put("package_stock", etCuerrentStock.getText().toString());
        goodsInfo.put("goods_logo", goodsLogoUrl);
        goodsInfo.put("remark", etMark.getText().toString());
        goodsInfo.put("supplider_name", etSupplider.getText().toString());
        goodsInfo.put("safe_stock", etSafetyStock.getText().toString());
        presenter.addGoodsInfo(goodsInfo);
    }

    /**
     * Resets the form for another entry. It drops picked values, the image key, the request map and
     * goodsId, so the next submit adds a new item; it keeps the upload token.
     */
    private void goOnAddGoods() {
        goodsId = null;
        setTitle("添加新品");
        tvSubmit.setText("提交");
        // Puts back the camera placeholder image.
        Glide.with(mContext).load(R.drawable.icon_camera).into(imgVewGoods);
        tvGoodsClass.setText("");
        tvPackageUnit.setText("");
        tvBaseUnit.setText("");
        goodsCateId = "";
        packageUnit = "";
        baseUnit = "";
        goodsLogoUrl = "";
        goodsInfo.clear();
        etGoodsNames.getText().clear();
        etGoodsCode.getText().clear();
        etUnitNumber.getText().clear();
        etPurchasePrice.getText().clear();
        etCuerrentStock.getText().clear();
        etMark.getText().clear();
        etSupplider.getText().clear();
        etSafetyStock.getText().clear();
    }

    /**
     * Makes submit clickable again, scrolls the form to its end, then shows the message.
     */
    private void showError(String message) {
        tvSubmit.setClickable(true);
        scrollViewContainer.fullScroll(ScrollView.FOCUS_DOWN);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    /**
     * A bottom sheet with three choices: take a photo, pick a local photo, or cancel. Each choice
     * closes the sheet, and a photo result arrives in takeSuccess or takeFail.
     */
    private void getGoodsImg() {
        final Dialog bottomDialog = new Dialog(mContext, R.style.dialog);
        View contentView = View.inflate(mContext, R.layout.dialog_goods_scan, null);
        TextView tv_add_new_goods = contentView.findViewById(R.id.tv_add_new_goods);
        tv_add_new_goods.setText("拍照上传");
        tv_add_new_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoHelper.onTakePhotos(true, 800, 800);
                bottomDialog.dismiss();
            }
        });
        TextView tv_in_of_library = contentView.findViewById(R.id.tv_in_of_library);
        tv_in_of_library.setText("本地上传");
        tv_in_of_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoHelper.onSelectPictures(2, 1, true, 800, 800);
                bottomDialog.dismiss();
            }
        });
        TextView tv_out_of_library = contentView.findViewById(R.id.tv_out_of_library);
        tv_out_of_library.setText("取消");
        tv_out_of_library.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        bottomDialog.setContentView(contentView);
        Window dialogWindow = bottomDialog.getWindow();
        // Full width at the bottom of the screen, with the AnimBottom window animation.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        bottomDialog.show();
    }
}
