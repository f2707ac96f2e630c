package com.ixnomex.ixnomex;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.ixnomex.common.net.NetConfig;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The app's Application: gives the net layer its Context, starts AndroidUtilCode and Logger.
 */
public class IxnomexApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        NetConfig.setContext(this);
        Utils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
