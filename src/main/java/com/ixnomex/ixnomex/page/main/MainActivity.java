/*
 * Hosts the app's bottom-tab screen: a FragmentTabHost is filled from TabDb's parallel arrays of
 * labels, icons and fragment classes, and updateTab redraws every indicator whenever the tab
 * changes. On creation it also asks MainPresenter for version info using the installed version
 * name. The presenter's success callback stores the update status and, when an update is flagged,
 * shows an UpdateDialog that Back and outside taps cannot close. Back on this screen uses a
 * double-press exit, and the download and loading callbacks it implements do nothing here.
 */
package com.ixnomex.ixnomex.page.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnomex.common.baseui.ActivityContainer;
import com.ixnomex.common.util.StatusBarUtil;
import com.ixnomex.ixnomex.R;
import com.ixnomex.ixnomex.bean.UpdateBean;
import com.ixnomex.ixnomex.utils.ApkGetter;
import com.ixnomex.ixnomex.utils.DeviceUtil;
import com.ixnomex.ixnomex.view.UpdateDialog;

import java.io.File;

public class MainActivity extends AppCompatActivity
        implements TabHost.OnTabChangeListener, MainContract.IView, ApkGetter.DownloadListener {
    /**
     * Time in ms of the last first Back press; starting at 0 means the first press always gives
     * currentTimeMillis() - 0 > 2000 and so only shows the toast.
     */
    private long exitTime = 0;
    private FragmentTabHost tabHost;
    private MainPresenter presenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabHost = super.findViewById(android.R.id.tabhost);
        tabHost.setBackgroundResource(android.R.color.white);
        // setup must run before initTab adds tabs; R.id.contentLayout is the container that
        // receives each tab's fragment.
        tabHost.setup(this, super.getSupportFragmentManager(), R.id.contentLayout);
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setOnTabChangedListener(this);
        StatusBarUtil.setColor(this, getResources().getColor(android.R.color.white), 0);
        StatusBarUtil.setDarkMode(this);
        initTab();

        // The presenter is created only after the tabs exist, and the version lookup sends
        // DeviceUtil.getVersionName, the installed version name.
        presenter = new MainPresenter(this);
        presenter.getVersionInfo(DeviceUtil.getVersionName(this));
    }

    /**
     * Index i ties together label, fragment class and both icons in TabDb, so all four arrays must
     * keep the same length and order; each label also serves as its tab's id.
     */
    private void initTab() {
        String[] tabsTxt = TabDb.getTabsTxt();
        for (int i = 0; i < tabsTxt.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabsTxt[i]).setIndicator(getTabView(i));
            tabHost.addTab(tabSpec, TabDb.getFragments()[i], null);
            tabHost.setTag(i);
        }
    }
    /**
     * The first Back press shows a toast and records the time. A second press within 2000 ms
     * finishes every activity held by ActivityContainer and this one. Only ACTION_DOWN counts, so
     * the key-up of the same press is ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - exitTime > 2000) {
                        ToastUtils.showShort("再按一次退出程序");
                        exitTime = System.currentTimeMillis();
                    } else {
                        ActivityContainer.getInstance().finishAllActivity();
                        finish();
                    }
                }
                break;
            default:
                // Every other key keeps its usual handling.
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Builds one indicator from footer_tabs with no parent. Index 0 starts with the highlighted
     * text colour and light icon, matching the tab the host shows first; later changes are drawn
     * by updateTab.
     */
    private View getTabView(int index) {
        View view = LayoutInflater.from(this).inflate(R.layout.footer_tabs, null);
        ((TextView) view.findViewById(R.id.tvTab)).setText(TabDb.getTabsTxt()[index]);
        if (index == 0) {
            ((TextView) view.findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.base_color));
            ((ImageView) view.findViewById(R.id.ivImg)).setImageResource(TabDb.getTabsImgLight()[index]);
        } else {
            ((ImageView) view.findViewById(R.id.ivImg)).setImageResource(TabDb.getTabsImg()[index]);
        }
        return view;
    }

    public void onTabChanged(String tabId) {
        updateTab();
    }

    /**
     * Repaints every indicator, not just the old and new ones: the current tab gets red text and
     * its getTabsImgLight icon, all others gray text and getTabsImg. Switching to tab 2, for
     * example, lights index 2 and resets 0 and 1.
     */
    private void updateTab() {
        TabWidget tabWidget = tabHost.getTabWidget();
        for (int i = 0; i < tabWidget.getChildCount(); i++) {
            ImageView imageView = tabWidget.getChildAt(i).findViewById(R.id.ivImg);
            if (i == tabHost.getCurrentTab()) {
                ((TextView) tabWidget.getChildAt(i).findViewById(R.id.tvTab)).setTextColor(Color.RED);
                imageView.setImageResource(TabDb.getTabsImgLight()[i]);
            } else {
                ((TextView) tabWidget.getChildAt(i).findViewById(R.id.tvTab)).setTextColor(getResources().getColor(R.color.foot_txt_gray));
                imageView.setImageResource(TabDb.getTabsImg()[i]);
            }
        }
    }

    @Override
    public void onSuccessGetVersionInfo(UpdateBean updateBean) {
        // A non-null result always has its status saved, even when no update is offered; the
        // dialog appears only when is_update is 1.
        if(updateBean!=null){
            UpdateBean.saveStatus(updateBean);
        }
        if(updateBean!=null && updateBean.getIs_update()==1){
            showUpdateDialog(updateBean);
        }
    }

    private void showUpdateDialog(UpdateBean updateBean) {
        String updateInfo = updateBean.getUpdate_content();
        long size = 0;
        // is_force equal to 1 marks a forced update, and that flag is passed to setUpdateButton.
        boolean isForceUpdate = 1==updateBean.getIs_force();
        UpdateDialog updateDialog = new UpdateDialog(this, updateBean.getDownload_url(), size, updateInfo, updateBean.getVersion_code(), this);
        updateDialog.setUpdateButton(isForceUpdate);
        updateDialog.setUpdateInfo(updateInfo);
        // Consuming Back here, together with setCanceledOnTouchOutside(false), leaves the dialog's
        // own buttons as the only way out; other keys return false and keep their default
        // handling.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /**
     * This activity is also handed to UpdateDialog as its download listener; these callbacks, like
     * the download ones below, produce no UI here.
     */
    @Override
    public void onStartDownLoad() {

    }

    @Override
    public void start() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void onFailed(String msg) {

    }

    /**
     * Returns true without adding items, so the options menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDownloadProgress(int progress) {

    }

    @Override
    public void onDownLoadSuccess(File file) {

    }
}
