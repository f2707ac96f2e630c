/*
 * Shows an app-update dialog with a version label and scrollable release notes, sized to 70% of
 * the screen width. The update button asks for storage permission through RxPermissions and, when
 * it is granted, starts an ApkGetter download with the given URL, length and listener. The close
 * button dismisses the dialog. setUpdateButton switches forced mode, which hides close, blocks
 * cancelling and keeps the dialog open after an update tap.
 */
package com.ixnomex.ixnomex.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixnomex.PermissionContant;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.utils.ApkGetter;
import com.ixnomex.ixnomex.utils.ViewUtils;

import rx.functions.Action1;

public class UpdateDialog extends Dialog {

    private ConstraintLayout rootLayout;
    private Button imgVewUpdateButton;
    private TextView tvUpdateInfo;
    private ImageView imgVewClose;

    private TextView tvVersionName;

    /**
     * Defaults to false and is set only by setUpdateButton; the update button's click handler
     * reads it to decide whether to dismiss.
     */
    private boolean forced;

    public UpdateDialog(@NonNull Activity activity,
                        final String apkurl,
                        final long length,
                        String updateInfo,
                        String versionName,
                        final ApkGetter.DownloadListener listener) {
        super(activity, R.style.update_dialog);

        setContentView(R.layout.dialog_update_info);


        Window dialogWindow = getWindow();

        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // A 1080-pixel-wide screen gives 756; a result below 10 falls back to 200.
        p.width = (int) (ViewUtils.getScreenWidth(activity) * 0.7);

        if (p.width < 10) {
            p.width = 200;
        }
        // Below API 23 the window becomes a system-error type that shows over the lock screen and
        // keeps the screen on. From API 23 the height, type and flags keep the values the window
        // already had.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            p.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }

        dialogWindow.setAttributes(p);

        rootLayout = findViewById(R.id.cl_root);
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        // The root layout copies the window size so the content fills the computed width.
        params.width = p.width;
        params.height = p.height;
        rootLayout.setLayoutParams(params);

        tvUpdateInfo = findViewById(R.id.tv_update_content);
        // Lets long release notes scroll inside the TextView.
        tvUpdateInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        imgVewUpdateButton = findViewById(R.id.imgVew_update);
        imgVewClose = findViewById(R.id.imgVew_close);
        tvVersionName = findViewById(R.id.tv_versionname);

        // A version name "2" is shown as "V2".
        tvVersionName.setText("V"+versionName);
        tvUpdateInfo.setText(updateInfo);

        imgVewUpdateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-forced dialog closes before the permission request, while a forced one
                // stays open so the user can tap update again.
                if (activity != null) {
                    if (UpdateDialog.this.isShowing()) {
                        if(!forced){
                            UpdateDialog.this.dismiss();
                        }
                    }
                }

                // The download starts only when permission is granted, and a denial does nothing.
                // Each tap makes a new request and, if granted, a new ApkGetter.
                RxPermissions.getInstance(activity).request(PermissionContant.STORAGEPermission).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            ApkGetter getter = new ApkGetter(activity, apkurl, length);

                            getter.execute(listener);
                        }

                    }
                });


            }
        });


        imgVewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    if (UpdateDialog.this.isShowing()) {
                        UpdateDialog.this.dismiss();
                    }
                }
            }
        });
    }


    /**
     * Replaces the notes text set by the constructor.
     */
    public void setUpdateInfo(String info) {
        tvUpdateInfo.setText(info);
    }

    /**
     * The click handlers read forced when tapped, so this can be called any time before the user
     * taps. A forced dialog cannot be cancelled with back or a tap outside.
     */
    public void setUpdateButton(boolean forceUpdate) {
        this.forced = forceUpdate;
        setCancelable(!forced);
        if (forced) {
            // With close gone and cancelling off, the update button is the only control left.
            imgVewClose.setVisibility(View.GONE);
        } else {
            imgVewClose.setVisibility(View.VISIBLE);
        }
    }


}
