/*
 * Base for the app's activities. Each instance is added to ActivityContainer in onCreate and
 * removed in onDestroy, and gets a white status bar with dark text. init builds one message dialog
 * per activity, and every showNewMessageDialog call refills and shows that same dialog. An
 * EventBus handler on the main thread sends the user to the main app's login or recharge screen
 * for session events. isFastDoubleClick gives a two-second click throttle.
 */
package com.ixnomex.common.baseui;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnomex.common.R;
import com.ixnomex.common.baselayout.ViewShowMode;
import com.ixnomex.common.event.BaseEvent;
import com.ixnomex.common.mvp.BaseIView;
import com.ixnomex.common.util.StatusBarUtil;
import com.ixnomex.common.util.SystemBarTintManager;
import com.ixnomex.common.util.ViewUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseView implements BaseIView {
    /**
     * Static, so it holds the simple name of whichever subclass last ran onCreate, shared by all
     * activities.
     */
    protected static String TAG;
    /**
     * Subclasses set this false to skip the M and N branches of setupSystemBar; Lollipop-or-later
     * devices then fall to the plain Lollipop branch.
     */
    protected boolean enableStatusBarM = true;
    /**
     * Time in ms of the last click that isFastDoubleClick let through; starts at 0, so the first
     * click always passes.
     */
    private long lastClickTime;
    protected AlertDialog dialog;
    private TextView tvMessageTitle;
    protected TextView tvMessage;
    private TextView tvCancel;
    private LinearLayout llCancel;
    private TextView tvSubmit;
    /**
     * Window of the message dialog, kept so its width can be set after each show.
     */
    protected Window window;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContainer.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only LAYOUT_STABLE here; setupSystemBar, if a subclass calls it, replaces these
            // flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setShowTopBar(true);
        TAG = this.getClass().getSimpleName();
        start();
        StatusBarUtil.setColor(this, getResources().getColor(android.R.color.white), 0);
        //然后将状态栏字体设置为深色
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initMessageDialogNew();
    }

    /**
     * A rejected click does not move lastClickTime, so the window counts from the last accepted
     * click. Example: after a click accepted at t, a click at t+1500 returns true, and one at
     * t+2100 returns false and becomes the new reference. A gap of 0 or less also counts as
     * accepted.
     */
    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


    /**
     * TOKEN_INVALID and USER_DISABLE both open LoginActivity in the main app package. VIP_INVALID
     * opens RechargeCenterActivity. Any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backLogin(BaseEvent event) {
        if (event.getCode() == BaseEvent.TOKEN_INVALID) {
            // Token expiry shows a fixed message, while the other two cases show the event's own
            // message.
            ToastUtils.showLong("登录失效,请重新登录");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ixnomex.ixnomex", "com.ixnomex.ixnomex.page.account.login.LoginActivity"));
            // CLEAR_TASK with NEW_TASK drops the whole back stack, so back cannot return to a
            // screen that needs the lost session.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if(event.getCode() == BaseEvent.USER_DISABLE){
            ToastUtils.showLong(event.getMessage());
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.ixnomex.ixnomex", "com.ixnomex.ixnomex.page.account.login.LoginActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (event.getCode() == BaseEvent.VIP_INVALID) {
            // Matched on the component string, so an activity already on the recharge screen does
            // not open another copy of it.
            if (getComponentName().toString().contains("RechargeCenterActivity")) {
                return;
            } else {
                ToastUtils.showLong(event.getMessage());
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.ixnomex.ixnomex", "com.ixnomex.ixnomex.page.rechargeCenter.RechargeCenterActivity"));
                // No flags here, so the recharge screen is stacked on top and back returns to this
                // activity.
                startActivity(intent);
            }
        }
    }

    /**
     * 设置状态栏颜色
     */
    protected void setupSystemBar() {
        setupSystemBar(R.color.app_title_bg_color);
    }

    /**
     * 设置状态栏颜色
     */
    protected void setupSystemBar(@ColorRes int barbgcolor) {
        // Branches run from newest API to oldest. N and up use LIGHT_STATUS_BAR directly. M uses
        // it too, except on Xiaomi and Meizu, where vendor calls set dark text and that flag is
        // left out. Before KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && enableStatusBarM) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(barbgcolor));
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && enableStatusBarM) {
            View decorView = getWindow().getDecorView();
            int uiflag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // Both sides are upper-cased, so the manufacturer match ignores case.
            if (Build.MANUFACTURER.toUpperCase().contains("Xiaomi".toUpperCase())) {
                ViewShowMode.MIUISetStatusBarLightMode(getWindow(), true);
                uiflag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else if (Build.MANUFACTURER.toUpperCase().contains("Meizu".toUpperCase())) {
                ViewShowMode.FlymeSetStatusBarLightMode(getWindow(), true);
                uiflag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            decorView.setSystemUiVisibility(uiflag);
            getWindow().setStatusBarColor(getResources().getColor(barbgcolor));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // This branch uses app_title_status_bg_color, not the barbgcolor argument.
            getWindow().setStatusBarColor(getResources().getColor(R.color.app_title_status_bg_color));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // KitKat has no status bar colour call, so a tint view is painted behind the
            // translucent bar.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.app_title_status_bg_color);
        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
    }

    @Override
    public void hideDialog() {
        super.hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Removed from the container before super.onDestroy runs.
        ActivityContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }


    /**
     * 初始化信息弹窗new
     */
    public void initMessageDialogNew() {
        // Built once, with its views kept in fields, so each show only refills texts and
        // listeners. Because it is not cancelable, back and outside taps do not close it; only the
        // two buttons do.
        AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this);
        View view = View.inflate(BaseActivity.this, R.layout.dialog_message_new, null);
        tvMessageTitle = view.findViewById(R.id.tv_message_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvCancel = view.findViewById(R.id.tv_cancel);
        llCancel = view.findViewById(R.id.ll_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);
        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 显示信息alertdialog
     *
     * @param title
     * @param msg
     */
    public void showNewMessageDialog(String title, String msg, String cancle, String submit, final OnMessageDialogListener listener) {
        // A request while the dialog is open is dropped, not queued; the first message stays on
        // screen.
        if (dialog.isShowing()) {
            return;
        }
        tvMessageTitle.setText(title);
        tvMessage.setText(msg);
        // Null or empty cancel text hides the cancel area, leaving a single-button dialog.
        if(!TextUtils.isEmpty(cancle)) {
            llCancel.setVisibility(View.VISIBLE);
            tvCancel.setText(cancle);
        }else {
            llCancel.setVisibility(View.GONE);
        }
        tvSubmit.setText(submit);
        // Listeners are set again on every show, so they call the current listener; with a null
        // listener the buttons only dismiss.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNoListener();
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onYesListenr();
                }
            }
        });
        dialog.show();
        // Width is set after show(): 290 dp converted to pixels for this screen.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewUtil.convertDIP2PX(mContext, 290);
        window.setAttributes(attributes);
    }

    /**
     * 显示信息alertdialog
     *
     * @param title
     * @param msg
     */
    public void showNewMessageDialog(String title, String msg, String submit, OnMessageDialogListener listener) {
        // Empty cancel text gives a single-button dialog.
        showNewMessageDialog(title, msg, "", submit, listener);
    }

    /**
     * 显示信息alertdialog
     *
     * @param title
     * @param msg
     */
    public void showNewMessageDialog(String title, String msg, String submit) {
        // With no listener, the submit button only dismisses.
        showNewMessageDialog(title, msg, "", submit, null);
    }

    /**
     * 显示信息alertdialog
     *
     * @param msg
     */
    public void showNewMessageDialog(String msg) {
        // Fixed default title and button text.
        showNewMessageDialog("提示", msg, "确定");
    }

}
