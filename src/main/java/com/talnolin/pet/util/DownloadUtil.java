/*
 * Provides a streaming HTTP download that runs on its own thread and reports back through a
 * main-thread Handler. It also looks up pending, running or paused system DownloadManager jobs by
 * URL. The singleton shares only the Handler, and each download call starts an independent thread.
 */
package com.talnolin.pet.util;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载(开屏广告), 以及查询系统下载中的安装包
 */
public class DownloadUtil {

    /**
     * All three methods are invoked on the main thread. onSuccess or onFailure is called once per
     * download, after any onProgress calls.
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure(Exception e);
    }

    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DownloadUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 在后台线程下载 url 到 dir/fileName, 在主线程回调
     */
    public void download(final String url, final String dir, final String fileName, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(dir, fileName);
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // getContentLength returns -1 when the server sends no length, which turns
                        // off the progress reports below.
                        int total = connection.getContentLength();
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int read;
                            long sum = 0;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                                sum += read;
                                if (total > 0) {
                                    // Gives the percent of bytes so far, e.g. 4096 of 8192 bytes
                                    // gives 50; sum is a long, so the multiplication cannot
                                    // overflow int.
                                    final int progress = (int) (sum * 100 / total);
                                    handler.post(() -> callback.onProgress(progress));
                                }
                            }
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // Posted only after the streams are closed and the connection is released, so
                    // the file is complete when onSuccess runs.
                    handler.post(() -> callback.onSuccess(file));
                } catch (final Exception e) {
                    // The partial file is removed before the failure is reported, so a failed
                    // download leaves nothing at the target path.
                    file.delete();
                    handler.post(() -> callback.onFailure(e));
                }
            }
        }).start();
    }

    /**
     * 系统下载器中该 url 未完成的下载任务 id, 没有则为 0
     */
    public static long getDownloadId(Context context, String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        // The status constants are bit flags, so OR-ing them matches any unfinished state.
        query.setFilterByStatus(DownloadManager.STATUS_PENDING | DownloadManager.STATUS_RUNNING | DownloadManager.STATUS_PAUSED);
        Cursor c = downloadManager.query(query);
        long id = 0L;
        if (c != null) {
            while (c.moveToNext()) {
                if (url != null && url.equals(c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)))) {
                    id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                    break;
                }
            }
            c.close();
        }
        return id;
    }
}
