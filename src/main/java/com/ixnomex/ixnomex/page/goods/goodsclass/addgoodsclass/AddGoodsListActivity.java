/*
 * Lets the user add a goods category under a chosen parent category. start sets parent id "0" with
 * the label 全部分类. Tapping the parent label opens GoodsTypeClassListActivity, and the chosen
 * GoodsType comes back as an event handled on the main thread by getFristGoodsClass, which
 * replaces the id and label. Tapping the add button checks the trimmed name and sends "pid" and
 * "cate_title" to the presenter. A success reply opens a dialog that either clears the name field
 * for another entry or closes the screen.
 */
package com.ixnomex.ixnomex.page.goods.goodsclass.addgoodsclass;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.EnsureDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.net.BaseBean;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.goods.beans.GoodsType;
import com.ixnomex.ixnomex.page.goods.goodsclass.goodstype.GoodsTypeClassListActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGoodsListActivity extends BaseActivity implements AddGoodsListContract.IView {
    @BindView(R.id.tv_parent_class_name)
    TextView tvParentClassName;
    @BindView(R.id.et_class_name)
    EditText etClassName;
    @BindView(R.id.tv_add)
    Button tvAdd;
    private AddGoodsListContract.IPresenter addClassPresenter;
    /**
     * The parent category id sent as "pid". It is "0" until a GoodsType event arrives, then that
     * event's cate_id as text.
     */
    private String goodsCateId;
    private EnsureDialog mEnsureDelayDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_add_goods_class;
    }

    @Override
    public void start() {
        setTitle("添加商品分类");
        addClassPresenter = new AddGoodsListPresenter(this);
        // String.valueOf(0) gives "0", the pid used when no parent is picked. It matches the label
        // set on the next line.
        goodsCateId = String.valueOf(0);
        tvParentClassName.setText("全部分类");
    }

    @Override
    public void onFailed(String message) {
        // Shows the error text the presenter receives from the server or from a transport failure.
        ToastCustom.showText(mContext, message);
    }

    @Override
    public void onSuccessAddGoodsClassList(BaseBean<String> bean) {
        // Confirm only dismisses the dialog and clears the name, keeping the current parent so the
        // user can add a sibling category. Cancel finishes the activity.
        mEnsureDelayDialog = new EnsureDialog()
                .message("添加成功,是否继续添加?")
                .confirmBtn("确定", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int which, Object data) {
                        dialog.dismiss();
                        etClassName.getText().clear();
                    }
                })
                .cancelBtn("取消", new DialogBtnClickListener() {
                    @Override
                    public void onBtnClick(SmartDialog dialog, int which, Object data) {
                        finish();
                    }
                });

        mEnsureDelayDialog.showInActivity(this);

    }

    @Override
    public void onFailure() {
        // Called both for transport errors and for replies whose code is not "1", so the message
        // cannot tell the two apart.
        ToastUtils.showShort("添加失败");
    }

    @OnClick({R.id.tv_parent_class_name, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_parent_class_name:
                selectParentClass();
                break;
            case R.id.tv_add:
                // Trimming makes a name of only spaces empty, so addClass rejects it. A name like
                // " 饮料 " is sent as "饮料".
                addClass(etClassName.getText().toString().trim());
                break;
        }
    }

    private void addClass(String className) {
        // An empty name returns early with a toast, and no request or dialog is started.
        if (TextUtils.isEmpty(className)) {
            ToastUtils.showShort("请添加分类信息");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("pid", goodsCateId);
        map.put("cate_title", className);
        addClassPresenter.addGoodsClass(map);

    }

    private void selectParentClass() {
        Intent intent = new Intent(this, GoodsTypeClassListActivity.class);
        // The intent's type is set to "addClass" before launch. The selection is not read as an
        // activity result; it arrives later through getFristGoodsClass.
        intent.setType("addClass");
        startActivity(intent);
    }


    /**
     * 获取上级分类
     *
     * @param type
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFristGoodsClass(GoodsType type) {
        // Each event overwrites the previous choice, so the last GoodsType received decides the
        // pid for the next add.
        goodsCateId = String.valueOf(type.getCate_id());
        tvParentClassName.setText(type.getCate_title());
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
