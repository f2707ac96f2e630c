/*
 * Decodes barcodes from a Camera preview one frame at a time. onResume opens the camera and arms a
 * one-shot preview callback. The preview starts once both the camera and the surface exist, from
 * onResume or surfaceCreated, whichever comes last. onPreviewFrame tries the frame as captured and
 * then rotated; a miss re-arms the callback, while a hit posts the Result and finishes. onPause
 * stops and releases the camera, and a ScanEventBean carrying anything other than a Result also
 * closes the screen.
 */
package com.ixnomex.common.util.scancode;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixnomex.common.R;
import com.ixnomex.common.baseui.BaseActivity;
import com.ixnomex.common.beans.ScanEventBean;
import com.ixnomex.common.widget.ToastCustom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Scans a barcode or QR code from the camera preview and posts the zxing Result in a ScanEventBean.
 * Leaving without a result posts a ScanEventBean with a null obj, except for type "add".
 */
public class CommonScanActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Together with camera being non-null, this flag decides which of onResume and surfaceCreated
     * starts the preview.
     */
    private boolean surfaceReady;
    /**
     * Preview frame size in pixels, read in onResume and used to size the luminance data for
     * decoding.
     */
    private int width;
    private int height;
    /**
     * One reader serves every frame, and the hints set in init stay on it.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public int getContentView() {
        return R.layout.activity_common_scan;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("扫一扫");
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats cuts down the readers tried on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        holder = ((SurfaceView) findViewById(R.id.scan_preview)).getHolder();
        holder.addCallback(this);
        View fromList = findViewById(R.id.scan_from_list);
        // AddNewGoodsActvitiy takes only a Result, so picking goods from the list is for stock in/out.
        if (isAdd()) {
            fromList.setVisibility(View.GONE);
        } else {
            fromList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Started by class name, so startActivity throws ActivityNotFoundException if
                    // no activity with that name is declared.
                    startActivity(new Intent().setClassName(CommonScanActivity.this,
                            "com.ixnomex.ixnomex.page.goods.goodslist.GoodsListActivity"));
                }
            });
        }
        findViewById(R.id.scan_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private boolean isAdd() {
        // The mode comes from the Intent's type field, set by the caller.
        return "add".equals(getIntent().getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() opens the first back-facing camera; it returns null if there is none
            // and throws when the camera is in use or not permitted.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            // Without a camera no callback is armed, so nothing is decoded until the next
            // onResume.
            ToastCustom.showText(mContext, "无法打开相机");
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        width = size.width;
        height = size.height;
        // Continuous focus is used only where supported; otherwise the default focus mode stays.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // Turns the shown preview to portrait; the frame bytes delivered to the callback are not
        // rotated by this.
        camera.setDisplayOrientation(90);
        // One-shot, so at most one frame is delivered per arming and frames don't pile up while
        // one is decoded.
        camera.setOneShotPreviewCallback(this);
        // If the surface was created before the camera opened, surfaceCreated already ran without
        // a camera, so the preview starts here.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            ToastCustom.showText(mContext, "无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Clears any frame callback before stopping, so none arrives after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulled so onPreviewFrame and surfaceCreated can see the camera is gone.
            camera = null;
        }
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames arrive on the thread that opened the camera, which is the main thread here
        // because onResume opens it.
        Result result = decode(data, width, height);
        if (result == null) {
            // The preview is shown turned by 90 degrees, so a barcode held level on screen lies
            // upright in the frame.
            result = decode(rotate(data, width, height), height, width);
        }
        if (result == null) {
            if (camera != null) {
                // Re-armed only while the camera is open; after onPause the loop stops.
                camera.setOneShotPreviewCallback(this);
            }
            return;
        }
        ScanEventBean bean = new ScanEventBean();
        bean.setObj(result);
        // The bean is posted before finish, so subscribers get the Result while this screen is
        // closing.
        EventBus.getDefault().post(bean);
        finish();
    }

    private Result decode(byte[] data, int w, int h) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false))));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset after every attempt, hit or miss, because decodeWithState keeps reader state
            // between calls.
            reader.reset();
        }
    }

    private static byte[] rotate(byte[] data, int w, int h) {
        // Only the w * h luminance bytes are copied; the colour bytes after them are not needed
        // for decoding.
        byte[] out = new byte[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixel (x, y) moves to row x, column h - 1 - y, a 90 degree clockwise turn. With
                // w = 4 and h = 2, pixel (0, 0) at index 0 goes to index 0 * 2 + 1 = 1, the end of
                // the first row of the 2-wide result.
                out[x * h + h - 1 - y] = data[y * w + x];
            }
        }
        return out;
    }

    /**
     * A goods picked in GoodsListActivity closes the scan screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoodsPicked(ScanEventBean bean) {
        // Results, including this screen's own, and cancel beans with a null obj are ignored; any
        // other object, such as a picked goods item, closes the screen.
        if (bean.getObj() != null && !(bean.getObj() instanceof Result)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Callers of type "add" get no cancel bean.
        if (!isAdd()) {
            EventBus.getDefault().post(new ScanEventBean());
        }
        super.onBackPressed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Marks the surface ready; the preview starts here only if onResume has already opened the
        // camera.
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the flag is cleared; the camera itself is released in onPause.
        surfaceReady = false;
    }

    @Override
    public void start() {
    }

    @Override
    public void onFailed(String msg) {
    }
}
