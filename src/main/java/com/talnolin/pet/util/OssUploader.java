/*
 * Uploads images, videos and bitmaps to the OSS upload endpoint, each on a new background thread,
 * and reports results on the main thread. Every request goes through send, which tracks the
 * in-flight Call so cancelAll can abort it and returns the object path or null. File and bitmap
 * uploads route results through upload and post into UploadCallback, with per-chunk progress from
 * the counting wrapper. uploadBitmapToListener reports only to UploadListener, without progress.
 * callback and listener are read at delivery time on the main thread.
 */
package com.talnolin.pet.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnolin.pet.mvp.network.ApiPaths;
import com.talnolin.pet.mvp.network.HeaderInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传图片到 OSS（ApiPaths.ossBaseUrl 下的 oss/upload），回调返回对象路径
 */
public class OssUploader {

    public interface UploadCallback {
        /**
         * progress and total are byte counts for the current file, not for the whole batch.
         */
        void onProgress(long progress, long total);

        void onSuccess(String path, int width, int height);

        void onFailure();

        void onAllComplete();
    }

    /**
     * 单张 bitmap 上传结果（视频封面）
     */
    public interface UploadListener {
        void onSuccess(String path, int width, int height);

        void onFailure();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(HeaderInterceptor.getInstance()).build();
    /**
     * Guarded by its own monitor because upload threads add and remove entries while cancelAll may
     * run on another thread.
     */
    private final List<Call> calls = new ArrayList<>();
    private UploadCallback callback;
    private UploadListener listener;

    public OssUploader(Context context) {
    }

    public void setProgressCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * 依次上传，全部成功后回调 onAllComplete；一张失败即回调 onFailure 并结束
     */
    public void uploadImages(final List<LocalMedia> medias) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (LocalMedia media : medias) {
                    // The cut path wins whenever it is non-empty, unlike uploadMedia, where cut
                    // must also be true.
                    String path = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
                    if (!upload(RequestBody.create(mediaType(path), new File(path)), media.getWidth(), media.getHeight())) {
                        // Returns without posting onAllComplete; upload has already queued
                        // onFailure for the failed image.
                        return;
                    }
                }
                post(-1, null, 0, 0);
            }
        }).start();
    }

    /**
     * 上传一张，cut 为 true 时优先上传裁剪后的图片
     */
    public void uploadMedia(final LocalMedia media, final boolean cut) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = cut && !TextUtils.isEmpty(media.getCutPath()) ? media.getCutPath() : media.getPath();
                upload(RequestBody.create(mediaType(path), new File(path)), media.getWidth(), media.getHeight());
                // Posted whether or not the upload succeeded, so onAllComplete follows either
                // onSuccess or onFailure.
                post(-1, null, 0, 0);
            }
        }).start();
    }

    public void uploadBitmap(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Compresses to JPEG at quality 90 in memory, so the request body length is the
                // compressed byte count.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                upload(RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()), bitmap.getWidth(), bitmap.getHeight());
                post(-1, null, 0, 0);
            }
        }).start();
    }

    /**
     * 上传一张 bitmap，结果只回调给 listener
     */
    public void uploadBitmapToListener(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                final String path = send(RequestBody.create(MediaType.parse("image/jpeg"), out.toByteArray()));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is checked here rather than on the upload thread, so
                        // clearing it before this runs drops the result.
                        if (listener == null) {
                            return;
                        }
                        if (path != null) {
                            listener.onSuccess(path, bitmap.getWidth(), bitmap.getHeight());
                        } else {
                            listener.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 上传一张并回调结果，返回是否成功
     */
    private boolean upload(RequestBody body, int width, int height) {
        // The counting wrapper is applied only here, so every path through upload reports
        // onProgress.
        String path = send(counting(body));
        if (path != null) {
            post(1, path, width, height);
        } else {
            post(0, null, 0, 0);
        }
        return path != null;
    }

    /**
     * 包装请求体：写出时累计已发送的字节，切回主线程回调 onProgress
     */
    private RequestBody counting(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Delegates to the wrapped body: a file body reports the file's length and a
                // byte-array body its size, so total matches the bytes sent.
                final long total = contentLength();
                BufferedSink counted = Okio.buffer(new ForwardingSink(sink) {
                    private long sent;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        // Counted only after the write succeeds; e.g. writes of 8192 and 1808
                        // bytes report 8192/10000, then 10000/10000.
                        super.write(source, byteCount);
                        sent += byteCount;
                        final long progress = sent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onProgress(progress, total);
                                }
                            }
                        });
                    }
                });
                body.writeTo(counted);
                // Flushes the Okio buffer; without it, bytes still buffered would not reach the
                // request sink or the progress count before writeTo returns.
                counted.flush();
            }
        };
    }

    /**
     * 上传到 oss/upload，返回对象路径，失败返回 null
     */
    private String send(RequestBody body) {
        Call call = client.newCall(new Request.Builder().url(ApiPaths.ossBaseUrl + "oss/upload").post(body).build());
        // Registered before execute so that cancelAll can reach a call that is already blocking.
        synchronized (calls) {
            calls.add(call);
        }
        try (Response response = call.execute()) {
            JsonObject reply = new JsonParser().parse(response.body().string()).getAsJsonObject();
            // Success needs a JSON reply whose code is 1 and which carries a path string; a
            // missing field, a non-JSON body or a cancelled call all land in the catch and yield
            // null.
            if (reply.get("code").getAsInt() == 1) {
                return reply.get("path").getAsString();
            }
        } catch (Exception e) {
            // 网络错误或回复无法解析，按失败处理
        } finally {
            synchronized (calls) {
                calls.remove(call);
            }
        }
        return null;
    }

    private MediaType mediaType(String path) {
        String lower = path.toLowerCase();
        // Chosen by the lower-cased suffix, so "A.PNG" is sent as image/png; anything other than
        // .mp4 or .png is sent as image/jpeg.
        return MediaType.parse(lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".png") ? "image/png" : "image/jpeg");
    }

    /**
     * 切回主线程回调：1 成功，0 失败，-1 全部结束
     */
    private void post(final int result, final String path, final int width, final int height) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (result == 1) {
                    callback.onSuccess(path, width, height);
                } else if (result == 0) {
                    callback.onFailure();
                } else {
                    callback.onAllComplete();
                }
            }
        });
    }

    public void cancelAll() {
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            // Cancelled calls make execute throw, so their upload reports onFailure. The later
            // remove in send finds nothing to remove after this clear.
            calls.clear();
        }
    }
}
