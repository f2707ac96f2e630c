/*
 * Runs one APK download on AsyncTask's background thread and reports to one listener on the UI
 * thread. A progress value of -1 signals the start, and later values are percentages. The file, or
 * null on failure, goes to onPostExecute. A downloaded file is offered to the package installer
 * through a FileProvider URI. On null, a toast is shown instead, and an exception during the
 * download also deletes the partly written file.
 */
package com.ixnomex.ixnomex.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the update APK into getExternalFilesDir(null)/download/, reports progress, then hands
 * it to the package installer. length is used when the server sends no Content-Length.
 */
public class ApkGetter extends AsyncTask<ApkGetter.DownloadListener, Integer, File> {

    public interface DownloadListener {
        void onStartDownLoad();

        void onDownloadProgress(int progress);

        void onDownLoadSuccess(File file);
    }

    private Activity activity;
    private String url;
    private long length;
    /**
     * Set from the execute argument in doInBackground and read later on the UI thread. execute
     * must therefore be given at least one listener.
     */
    private DownloadListener listener;

    public ApkGetter(Activity activity, String url, long length) {
        this.activity = activity;
        this.url = url;
        this.length = length;
    }

    @Override
    protected File doInBackground(DownloadListener... listeners) {
        listener = listeners[0];
        // -1 tells onProgressUpdate that the download starts
        publishProgress(-1);
        File file = new File(new File(activity.getExternalFilesDir(null), "download"), "update.apk");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            // Prefers the server's Content-Length. When contentLength is 0 or -1 (unknown), the
            // length given to the constructor is used instead, and if that is not positive either,
            // no percentage is published.
            long total = body.contentLength() > 0 ? body.contentLength() : length;
            // Creates the download directory if it does not exist yet.
            file.getParentFile().mkdirs();
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long sum = 0;
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        // Example: 3,145,728 of 10,485,760 bytes gives 314,572,800 / 10,485,760 =
                        // 30. Multiplying before dividing keeps the integer result accurate, and
                        // the long product cannot overflow the way an int would.
                        publishProgress((int) (sum * 100 / total));
                    }
                }
            }
            return file;
        } catch (Exception e) {
            // Deletes whatever was written, so a failed download leaves no truncated update.apk
            // behind.
            file.delete();
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Tells the start marker apart from real percentages, which are never negative because sum
        // and total are positive.
        if (values[0] < 0) {
            listener.onStartDownLoad();
        } else {
            listener.onDownloadProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file == null) {
            ToastUtils.showShort("下载失败");
            return;
        }
        listener.onDownLoadSuccess(file);
        // The authority is the package name plus ".provider". A FileProvider with that authority,
        // covering this external files path, must be declared, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Grants the installer read access to the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
