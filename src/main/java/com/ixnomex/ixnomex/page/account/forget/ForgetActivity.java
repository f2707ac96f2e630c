/*
 * Drives a password-reset screen: the user passes a locally generated image code, requests an SMS
 * code for a phone number, then submits a new password with that SMS code. Clicks route through
 * onViewClicked to validation methods that show a toast and stop at the first bad field, or else
 * hand the values to the presenter. The presenter answers through the IView callbacks, which
 * re-enable the reset button, start a 60-second resend countdown or close the screen. The
 * countdown is the only state kept between calls, and onDestroy stops it.
 */
package com.ixnomex.ixnomex.page.account.forget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.util.CodeUtils;
import com.ixnomex.common.util.CountDownTimer;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity implements ForgetActivityContract.IView {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.et_image_valid)
    EditText etImageValid;
    @BindView(R.id.imgVew_valid_code)
    ImageView imgVewValidCode;
    @BindView(R.id.et_message_code)
    EditText etMessageCode;
    @BindView(R.id.btn_get_message_code)
    TextView btnGetMessageCode;
    @BindView(R.id.btn_reset_password)
    Button btnResetPassword;

    /**
     * Created in init with this activity as its view, so results come back through
     * onForgetSuccess, onGetMessageCodeSuccess and onFailed.
     */
    private ForgetPresenter presenter;
    /**
     * The code button's 60-second countdown, cancelled when the screen is destroyed.
     */
    private android.os.CountDownTimer countDownTimer;

    @Override
    public int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        presenter=new ForgetPresenter(this);
    }

    /**
     * Loads the first image code. getMessageCode later compares the typed text against CodeUtils'
     * current code.
     */
    @Override
    public void start() {
        setTitle("忘记密码");
        // 生成验证码
        Glide.with(mContext).load(CodeUtils.getInstance().createBitmap()).into(imgVewValidCode);
    }



    /**
     * Receives clicks from the debounced listeners that the binding class attaches to these three
     * views.
     */
    @OnClick({R.id.imgVew_valid_code, R.id.btn_reset_password, R.id.btn_get_message_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgVew_valid_code:
                // 刷新图片验证码
                Glide.with(mContext).load(CodeUtils.getInstance().createBitmap()).into(imgVewValidCode);
                break;

            case R.id.btn_get_message_code:
                getMessageCode();
                break;
            case R.id.btn_reset_password:
                doForget();
                break;

        }
    }

    /**
     * 修改密码
     */
    private void doForget() {
        // These three required fields are checked first, in this order, and only the first empty
        // one is reported.
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastCustom.showText(mContext, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastCustom.showText(mContext, "密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etMessageCode.getText().toString().trim())) {
            ToastCustom.showText(mContext, "验证码不能为空");
            return;
        }
        // 获取参数
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordAgain = etPasswordAgain.getText().toString().trim();
        String messageCode = etMessageCode.getText().toString().trim();


        // This chain adds the repeat-password checks. Both entries are compared after trimming, so
        // "abc " and "abc" match, while "abc" and "abd" show the mismatch toast.
        if (TextUtils.isEmpty(username)) {
            ToastCustom.showText(mContext, "请输入手机号");
            return;
        } else if (TextUtils.isEmpty(password)) {
            ToastCustom.showText(mContext, "请输入密码");
            return;
        } else if (TextUtils.isEmpty(passwordAgain)) {
            ToastCustom.showText(mContext, "请再次输入密码");
            return;
        } else if (!TextUtils.equals(password, passwordAgain)) {
            ToastCustom.showText(mContext, "两次密码不一样,请重新输入");
            return;
        } else if (TextUtils.isEmpty(messageCode)) {
            ToastCustom.showText(mContext, "请输入短信验证码");
            return;
        }
        // The reset button stays unclickable until onForgetSuccess or onFailed runs, which blocks
        // a second submit while the request is pending.
        presenter.forget(username,password,messageCode);
        btnResetPassword.setClickable(false);
    }

    /**
     * 获取短信验证码
     */
    private void getMessageCode() {
        String imageCode = etImageValid.getText().toString().trim();
        // The image code must be non-empty and equal, case included, to CodeUtils' current code.
        // The phone number is checked only after that passes.
        if (!TextUtils.isEmpty(imageCode) && TextUtils.equals(imageCode, CodeUtils.getInstance().getCode())) {
            String username = etUsername.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                ToastCustom.showText(mContext, "请输入手机号");
                return;
            }
            presenter.onGetMessageCode(username);
        } else {
            ToastCustom.showText(mContext, "请重新输入图片验证码");
        }
    }

    @Override
    public void onForgetSuccess() {
        btnResetPassword.setClickable(true);
        ToastCustom.showText(mContext, "修改成功,请重新登录");
        finish();
    }

    @Override
    public void onGetMessageCodeSuccess() {
        ToastUtils.showLong("发送成功");
        // Counts down 60000 ms in 1000 ms steps. The label shows whole seconds by integer
        // division, so 59400 ms left shows "59秒". The button stays unclickable while ticking and
        // is re-enabled with the resend label when the count ends.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetMessageCode.setClickable(false);
                btnGetMessageCode.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                btnGetMessageCode.setText("重新获取");
                btnGetMessageCode.setClickable(true);
            }
        }.start();
    }

    @Override
    public void onFailed(String msg) {
        // Both requests report failures here, so a failed SMS code request also re-enables the
        // reset button.
        ToastCustom.showText(mContext,msg);
        btnResetPassword.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // The timer exists only after a successful SMS request. It is cancelled before the
        // superclass teardown so that no later tick updates the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
