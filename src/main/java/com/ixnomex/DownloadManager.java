/*
 * Streams a URL's body into a file named after its last path segment and reports to a
 * DownloadLisnter. downloadFile1 checks the URL and builds the target File on the caller's thread,
 * then enqueues the call on a shared OkHttpClient that is created lazily. The OkHttp callback
 * copies the body in 8 KB chunks and reports progress as it goes. Every failure after enqueueing
 * goes through failed, and success is posted the same way, so both reach the listener through
 * ViewUtil's main handler.
 */
package com.ixnomex;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.ixnomex.common.util.ViewUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file into getExternalFilesDir(null)/download/ (a FileProvider path), keeping the
 * file name of the URL. Success and failure arrive on the main thread, progress on the download
 * thread.
 */
public class DownloadManager {
    /**
     * Created by the first download and reused by every later one.
     */
    private static OkHttpClient client;

    public interface DownloadLisnter {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }

    public static void downloadFile1(String url, final DownloadLisnter listener) {
        // A null or unparsable URL fails immediately and synchronously on the caller's thread,
        // before any client or file is made.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onDownloadFailed();
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        List<String> segments = httpUrl.pathSegments();
        Context context = Utils.getApp();
        File dir = new File(context.getExternalFilesDir(null), "download");
        // For a URL whose path ends in "/", the last segment is empty, so the file name is empty
        // and onResponse rejects it instead of writing to the directory itself.
        final File file = new File(dir, segments.get(segments.size() - 1));
        client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null || file.getName().length() == 0) {
                    // Closing the response releases its connection even though the body is never
                    // read.
                    response.close();
                    failed(listener);
                    return;
                }
                // contentLength is -1 when the server sends no length, and then the loop below
                // reports no progress at all.
                long total = body.contentLength();
                long sum = 0;
                byte[] buf = new byte[8192];
                // The mkdirs result is ignored; if the directory can't be made, opening the
                // FileOutputStream throws and the catch below reports the failure.
                file.getParentFile().mkdirs();
                try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // sum is a long, so sum * 100 doesn't overflow for large files; for
                            // example, 512 bytes of 1000 gives 51200 / 1000 = 51.
                            listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                } catch (IOException e) {
                    // The partly written file is removed before the failure is reported.
                    file.delete();
                    failed(listener);
                    return;
                }
                ViewUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadSuccess(file.getAbsolutePath());
                    }
                });
            }
        });
    }

    /**
     * Posts onDownloadFailed to the main handler, so a failure seen on an OkHttp thread reaches
     * the listener on the same thread as a success.
     */
    private static void failed(final DownloadLisnter listener) {
        ViewUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed();
            }
        });
    }
}
