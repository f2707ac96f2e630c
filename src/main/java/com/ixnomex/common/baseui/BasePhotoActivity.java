/*
 * Wires a lazily built TakePhoto helper into the activity lifecycle. onCreate, onSaveInstanceState
 * and onActivityResult forward to it before calling super, and it reports back through the three
 * TakeResultListener methods, which subclasses override. By default only takeFail does anything.
 */
package com.ixnomex.common.baseui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixnomex.common.logger.LogHelper;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TResult;

/**
 * A BaseActivity that can take or pick a photo; results arrive in takeSuccess/takeFail/takeCancel.
 */
public abstract class BasePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto restores its saved state before super.onCreate, so it is ready when subclass
        // setup uses it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto write its own state into the bundle so it survives the activity being
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first, so TakePhoto can handle the results it started and call the listener
        // methods below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Created on first use, which can be during onCreate (subclasses' start()).
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // This activity is both the host and the result listener.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures are only logged, under the "takePhoto" tag.
        LogHelper.e("takePhoto", msg);
    }

    @Override
    public void takeCancel() {
    }
}
