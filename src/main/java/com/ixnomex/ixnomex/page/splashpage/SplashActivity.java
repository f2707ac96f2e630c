/*
 * Launch screen that asks for all permissions, loads an advert image and then chooses the next
 * screen. start sets full screen, requests the permission set and asks SplashPresenter for the
 * advert URL, which onSuccessGetAD hands to Glide. Once every permission is granted, a first
 * launch goes straight to the guide screen. Later launches run a background countdown that fills
 * timeProgress, then open the main screen if there is a current user and the login screen
 * otherwise. The countdown thread and onDestroy share the isActive flag.
 */
package com.ixnomex.ixnomex.page.splashpage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixnomex.PermissionContant;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.widget.CircleProgressView;
import com.ixnomex.common.widget.ToastCustom;
import com.ixnomex.user.UserBean;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.page.account.login.LoginActivity;
import com.ixnomex.ixnomex.page.main.MainActivity;
import com.ixnomex.ixnomex.page.welcome.GuideActivity1;

import rx.functions.Action1;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity implements SplashContract.IView{
    @BindView(R.id.imgVew_ad)
    ImageView imgVewAd;
    @BindView(R.id.time_progress)
    CircleProgressView timeProgress;

    /**
     * Counts up in steps of 2, and navigation fires only when it equals 100 exactly, so a step
     * that does not divide 100 would never leave the screen.
     */
    private int progress = 0;
    /**
     * Holds the IS_FIRST preference, which is read only after every permission is granted.
     */
    private boolean isFirst = true;
    /**
     * Progress updates and navigation happen only while this is true; onDestroy clears it.
     */
    private volatile boolean isActive = true;
    private SplashPresenter presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void start() {
        this.setShowTopBar(false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initAllPermissions();
        // The advert request starts right after the permission request, so the image can load
        // while the system permission dialog is showing.
        presenter = new SplashPresenter(this);
        presenter.getAD();
    }

    @Override public void onFailed(String msg) {
        ToastCustom.showText(mContext,msg);
    }

    private void initAllPermissions() {
        RxPermissions.getInstance(this).request(PermissionContant.ALLPermission)
            .subscribe(new Action1<Boolean>() {
                @Override public void call(Boolean haspermission) {
                    // A denial asks again at once while the system would still ask; a permission
                    // denied for good is refused at once without asking, so it is not asked again.
                    // The screen stays here until every permission is granted.
                    if (!haspermission) {
                        ToastUtils.showLong("您好,我们需要照相机权限用于商品的拍照以及二维码和条形码的扫描;\n" +
                            "需要手机的读写权限用于照片的保存,请重新启动程序,并授权");
                        for (String permission : PermissionContant.ALLPermission) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this, permission)) {
                                initAllPermissions();
                                break;
                            }
                        }
                    } else {
                        // IS_FIRST defaults to true, so a fresh install sees the guide once;
                        // writing false before leaving means later launches take the countdown
                        // path.
                        isFirst = SPStaticUtils.getBoolean("IS_FIRST",true);
                        if (isFirst) {
                            SPStaticUtils.put("IS_FIRST",false);
                            Intent intent = new Intent(SplashActivity.this,GuideActivity1.class);
                            startActivity(intent);
                            finish();
                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each pass adds 2 and then sleeps 50 ms. Progress reaches 100
                                    // after 50 passes, about 2.5 s, and the loop makes one more
                                    // pass to 102 before it ends.
                                    while (progress <= 100) {
                                        progress += 2;
                                        if (isActive) {
                                            timeProgress.setCurrentProgress(progress);
                                        }

                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            // An interrupt only cuts one pause short, and the loop
                                            // carries on.
                                            e.printStackTrace();
                                        }

                                        if (progress == 100 && isActive) {
                                            if (UserBean.getCurrentUser() != null) {
                                                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                            }

                                            // finish removes the splash screen, so pressing back
                                            // on the next screen does not return here.
                                            finish();
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                }
            });
    }

    @Override
    protected void onDestroy() {
        // Once the user has left, the countdown thread neither updates the view nor opens the next
        // screen.
        isActive = false;
        super.onDestroy();
    }

    @Override public void onSuccessGetAD(String url) {
        // SplashPresenter calls this on the main thread with the URL from a code "1" reply.
        Glide.with(mContext).load(url).into(imgVewAd);
    }
}
