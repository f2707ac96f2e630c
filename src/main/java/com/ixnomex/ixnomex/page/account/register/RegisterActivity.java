/*
 * Runs account registration. The screen collects a phone number, shop name, shop category, a
 * password typed twice and an SMS code. It asks its RegisterPresenter for shop categories, SMS
 * codes and the final registration, and gets results back through the RegisterContract.IView
 * callbacks. A locally generated image code must be matched before an SMS code is requested. A
 * successful request then starts a 60-second countdown on the code button. The register button is
 * made unclickable when a registration is sent and clickable again by onFailed or by a sent SMS
 * code.
 */
package com.ixnomex.ixnomex.page.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.dialog.ClickListDialog;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.util.CodeUtils;
import com.ixnomex.common.util.CountDownTimer;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.account.register.bean.ShopTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注册
 */

public class RegisterActivity extends BaseActivity implements RegisterContract.IView{


    /**
     * Id of the chosen shop category. It stays null until an item is picked in the category
     * dialog, and is then sent as "cate_id".
     */
    private String cateId;


    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_shop_name)
    TextView etShopName;
    @BindView(R.id.tv_shop_cate)
    TextView tvShopCate;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.et_image_valid)
    EditText etImageValid;
    @BindView(R.id.imgVew_valid_code)
    ImageView imgVewValidCode;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.et_message_code)
    EditText etMessageCode;
    @BindView(R.id.btn_get_message_code)
    TextView btnGetMessageCode;


    @Override
    protected void init(Bundle savedInstanceState) {
        // Creating the presenter here makes it available before any click handler uses it.
        presenter=new RegisterPresenter(this);
    }




    private RegisterPresenter presenter;
    /**
     * The code button's 60-second countdown, cancelled when the screen is destroyed.
     */
    private android.os.CountDownTimer countDownTimer;




    @Override
    public void onRegisterSuccess(UserBean bean) {
        ToastUtils.showLong("注册成功");
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
    }

    @Override
    public void onGetShopType(List<ShopTypeBean> beans) {
        // Titles are copied in server order, so dialog position i shows the title of beans.get(i);
        // the initial capacity of 10 only sizes the backing array.
        List<String> typeList = new ArrayList<>(10);
        for (ShopTypeBean bean : beans) {
            typeList.add(bean.getCate_title());
        }
        ClickListDialog itemDialog = new ClickListDialog().itemCenter(true).items(typeList).itemClickListener(new ClickListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(ClickListDialog dialog, int position, Object bean) {
                dialog.dismiss();
                // The id is found by matching the title. With two categories both titled "A",
                // picking either one stores the first one's id.
                for (int j = 0; j < beans.size(); j++) {
                    if (typeList.get(position).equals(beans.get(j).getCate_title())) {
                        tvShopCate.setText(typeList.get(position));
                        cateId = String.valueOf(beans.get(j).getId());
                        break;
                    }
                }

            }
        });
        itemDialog.showInActivity(this);

    }

    @Override
    public void onGetMessageCodeSuccess() {
        // Getting a code makes registering possible again, even if an earlier registration turned
        // the button off.
        btnRegister.setClickable(true);
        ToastUtils.showLong("发送成功");
        // Ticks once per second for 60 seconds. A tick at 45300 ms left shows "45秒", because
        // integer division drops the fraction.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 倒计时
                btnGetMessageCode.setClickable(false);
                btnGetMessageCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again and its text offers
                // a new request.
                btnGetMessageCode.setText("重新获取");
                btnGetMessageCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onFailed(String errorMmessage) {

        ToastCustom.showText(mContext, errorMmessage);
        // The same handler serves every failed request, so the register button is re-enabled even
        // when the failure came from another request.
        btnRegister.setClickable(true);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    public void start() {

        setShowTopBar(true);
        setTitle("注册账号");
        // Each visit starts with a fresh image code, and the value that getMessageCode compares
        // against comes from this generator.
        Glide.with(mContext).load(CodeUtils.getInstance().createBitmap()).into(imgVewValidCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }



    @OnClick({R.id.tv_shop_cate, R.id.btn_register, R.id.btn_get_message_code, R.id.imgVew_valid_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_cate:
                //获得店铺类型
                presenter.onGetShopType();
                break;
            case R.id.btn_register:
                doRegister();
                break;
            case R.id.btn_get_message_code:
                getMessageCode();
                break;
            case R.id.imgVew_valid_code:
                // Tapping the image replaces the code, so text typed for the old image will no
                // longer match.
                Glide.with(mContext).load(CodeUtils.getInstance().createBitmap()).into(imgVewValidCode);
                break;
        }
    }

    private void getMessageCode() {

        // The image code must be non-empty and equal the generated one as an exact, case-sensitive
        // string before the phone is checked. An SMS is only requested after all three checks
        // pass.
        if (TextUtils.isEmpty(etImageValid.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请输入正确图片验证码");
            return;
        }
        if (!TextUtils.equals(etImageValid.getText().toString().trim(), CodeUtils.getInstance().getCode())) {
            ToastCustom.showText(mContext, "请输入正确图片验证码");
            return;
        }
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请输入手机号");
            return;
        }
        //发送短信验证码
        presenter.onGetMessageCode(etUsername.getText().toString().trim());

    }

    private void doRegister() {

        // Checks run in field order and stop at the first failure with its own toast, so only one
        // problem is reported per tap.
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etShopName.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请输入店铺名称");
            return;
        }
        if (TextUtils.isEmpty(tvShopCate.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请选择店铺类型");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请输入密码");
            return;
        }
        if (TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请再次输入密码");
            return;
        }
        // Both passwords are compared after trimming, so "abc" and "abc " count as equal, and the
        // trimmed value is what gets sent.
        if (!TextUtils.equals(etPassword.getText().toString().trim(), etPasswordAgain.getText().toString().trim())) {
            ToastCustom.showText(mContext, "两次密码不一样,请重新输入");
            return;
        }

        if (TextUtils.isEmpty(etMessageCode.getText().toString().trim())) {
            ToastCustom.showText(mContext, "请输入短信验证码");
            return;
        }

        // Six request parameters are sent, including the device's Android ID under "equip_number"
        // and the shop name under "realname".
        HashMap<String, String> paramMap = new HashMap<>(6);
        paramMap.put("telphone", etUsername.getText().toString().trim());
        paramMap.put("password", etPassword.getText().toString().trim());
        paramMap.put("cate_id", cateId);
        paramMap.put("verify", etMessageCode.getText().toString().trim());
        paramMap.put("equip_number", DeviceUtils.getAndroidID());
        paramMap.put("realname",etShopName.getText().toString().trim());

        presenter.register(paramMap);
        // Stays unclickable until onFailed or a new SMS code turns it back on.
        btnRegister.setClickable(false);

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep writing to views after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
