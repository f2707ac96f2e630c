/*
 * About screen. It sets a fixed title, shows the app label, and shows the version name read from
 * PackageManager when the package lookup succeeds.
 */
package com.ixnomex.ixnomex.page.aboutus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.ixnomex.R;

public class AboutUsActivity extends BaseActivity {

    @Override
    public int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("关于我们");
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.tv_about_name)).setText(getApplicationInfo().loadLabel(pm));
        try {
            // On NameNotFoundException the version view keeps its layout text.
            String versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText("版本号: " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Empty overrides of the base class hooks.
     */
    @Override
    public void start() {
    }

    @Override
    public void onFailed(String msg) {
    }
}
