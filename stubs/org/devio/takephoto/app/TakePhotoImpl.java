// Stand-in for TakePhoto's TakePhotoImpl: starts the system camera or gallery and turns the answer into a file path.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the camera with a FileProvider output file in the cache dir, or the gallery. On the
 * result it copies a picked image into the cache dir, optionally crops it, and reports the path
 * through the listener. Unlike TakePhoto, which hands cropping to a separate crop activity, this
 * stub crops in-process.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int CAPTURE = 0x3501, PICK = 0x3502;
    private final Activity activity;
    private final TakeResultListener listener;
    private String capturePath;
    private boolean crop;
    private int width, height;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle saved) {
        if (saved == null) return;
        capturePath = saved.getString("takephoto.path");
        crop = saved.getBoolean("takephoto.crop");
        width = saved.getInt("takephoto.width");
        height = saved.getInt("takephoto.height");
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putString("takephoto.path", capturePath);
        out.putBoolean("takephoto.crop", crop);
        out.putInt("takephoto.width", width);
        out.putInt("takephoto.height", height);
    }

    @Override
    public void onPickFromCapture(boolean crop, int width, int height) {
        setCrop(crop, width, height);
        File file = newFile("capture");
        capturePath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, CAPTURE);
    }

    @Override
    public void onPickFromGallery(boolean crop, int width, int height) {
        setCrop(crop, width, height);
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK)
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), PICK);
        } catch (ActivityNotFoundException e) {
            start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != CAPTURE && requestCode != PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            File file;
            if (requestCode == CAPTURE) {
                file = new File(capturePath);
            } else {
                if (data == null || data.getData() == null) throw new IOException("没有选中图片");
                file = newFile("pick");
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
            }
            if (!file.exists() || file.length() == 0) throw new IOException("没有获取到图片");
            if (crop) file = crop(file);
            listener.takeSuccess(new TResult(new TImage(file.getAbsolutePath())));
        } catch (Exception e) {
            listener.takeFail(new TResult(null), e.toString());
        }
    }

    private void setCrop(boolean crop, int width, int height) {
        this.crop = crop && width > 0 && height > 0;
        this.width = width;
        this.height = height;
    }

    private File newFile(String prefix) {
        return new File(activity.getCacheDir(), prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private void start(Intent intent, int code) {
        try {
            activity.startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(new TResult(null), "没有可用的应用");
        }
    }

    /**
     * Halves the sample size while both sides stay at or above the target, center-cuts to the
     * target's aspect ratio, then scales to exactly width by height.
     */
    private File crop(File src) throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= width && o.outHeight / (o.inSampleSize * 2) >= height) o.inSampleSize *= 2;
        Bitmap b = BitmapFactory.decodeFile(src.getAbsolutePath(), o);
        if (b == null) throw new IOException("图片无法读取");
        float scale = Math.max((float) width / b.getWidth(), (float) height / b.getHeight());
        int cw = Math.min(b.getWidth(), Math.round(width / scale)), ch = Math.min(b.getHeight(), Math.round(height / scale));
        Bitmap cut = Bitmap.createBitmap(b, (b.getWidth() - cw) / 2, (b.getHeight() - ch) / 2, cw, ch);
        Bitmap out = Bitmap.createScaledBitmap(cut, width, height, true);
        File file = newFile("crop");
        try (OutputStream os = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return file;
    }
}
