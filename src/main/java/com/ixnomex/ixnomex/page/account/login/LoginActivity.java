/*
 * Runs the login screen. The phone and password fields are checked locally, then passed to a
 * LoginPresenter created in init. The presenter answers through the LoginContract.IView callbacks,
 * which open the main screen on success or show a toast on failure. The login button is made
 * unclickable while a request is in flight, and each of the three result callbacks makes it
 * clickable again. On launch, an agreement dialog appears until the user accepts it once; that
 * acceptance is stored as a preference flag, and declining closes the activity.
 */
package com.ixnomex.ixnomex.page.account.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.baseui.OnMessageDialogListener;
import com.ixnomex.common.util.StatusBarUtil;
import com.ixnomex.common.util.TextViewLinkSpanUtil;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.account.forget.ForgetActivity;
import com.ixnomex.ixnomex.page.account.register.RegisterActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;

public class LoginActivity extends BaseActivity implements LoginContract.IView {


    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Created here because login() calls into it; the shown code does not replace it later.
        presenter=new LoginPresenter(this);
        showUserAgreement();
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password, R.id.tv_register})
    public void onViewClicked(View view) {
        // Dispatches the three clicks that the view binding routes here, picked by view id; any
        // other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.btn_login:

                login();

                break;
            case R.id.tv_forget_password:

                startActivity(new Intent(LoginActivity.this, ForgetActivity.class));


                break;
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
        }
    }

    private void login() {
        // Both checks trim first, so a field holding only spaces, such as "   ", counts as empty
        // and stops the login with a toast.
        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastCustom.showText(mContext, "手机号不能为空");
            return;
        }

        if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
            ToastCustom.showText(mContext, "密码不能为空");
            return;
        }

        String account = etUsername.getText().toString().trim();
        String pwd = etPassword.getText().toString().trim();

        presenter.login(account, pwd);

        // Set after the request is issued so repeat taps send nothing until onLoginSuccess,
        // onLoginFailed or onFailed restores the button.
        btnLogin.setClickable(false);
    }

    private LoginPresenter presenter;


    @Override
    public void onLoginSuccess() {
        btnLogin.setClickable(true);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }

    @Override
    public void onLoginFailed() {
        btnLogin.setClickable(true);
        ToastUtils.showLong("用户名或密码错误");

    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void start() {
        // No top bar, a status bar with alpha 0 over the layout, and dark status bar content.
        setShowTopBar(false);
        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onFailed(String errorMessage) {
        // The presenter routes non-success codes, API errors and network errors all here. The text
        // is a server message or a network message.
        ToastCustom.showText(mContext, errorMessage);
        btnLogin.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flags are set before super.onCreate, because Android
        // requires requestWindowFeature before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so the layout views exist when they are looked up.
        ButterKnife.bind(this);
    }


    private void showUserAgreement(){
        // The flag reads false until "同意并继续" stores true, so the dialog shows on each launch until
        // the first acceptance.
        if (SPStaticUtils.getBoolean("isShowUserAgreement")) return;
        showNewMessageDialog("提示","","不同意","同意并继续", new OnMessageDialogListener() {
            @Override
            public void onYesListenr() {
                SPStaticUtils.put("isShowUserAgreement",true);
            }

            @Override
            public void onNoListener() {
                finish();
            }
        });
        // Fills the dialog's message view with HTML text whose two links are built from the
        // api_url string resource plus the agreement and policy paths.
        TextViewLinkSpanUtil.textLinkClick(this, " 欢迎使用云仓助手！我们重视您的隐私和个人信息保护。在您使用云仓助手，请认真阅读<a style='text-decoration:none' href='" + getString(R.string.api_url) + "publics/agreement'><font color='#2861B9'>《用户协议》</font></a>及<font color='#2861B9'><a href='" + getString(R.string.api_url) + "publics/policy'>《隐私政策》</a></font>，您同意并接受全部条款后方可开始使用",tvMessage);
    }

    /**
     * With no ids, the binding attaches this to the root view itself, so taps outside the bound
     * widgets reach this empty handler and do nothing.
     */
    @OnClick
    public void onViewClicked() {}
}
