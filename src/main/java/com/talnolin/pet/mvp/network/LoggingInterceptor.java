/*
 * Rewrites each request that has a body into a signed form: the original fields plus sign and
 * timestamp. The sign is the MD5 of the lowercased string token, then key=value pairs sorted by
 * ParamKeyComparator and joined with '&', then token again, then the timestamp in seconds.
 * getToken supplies both token occurrences. logBodies separately reads a request body and a
 * buffered response body into log lines.
 */
package com.talnolin.pet.mvp.network;

import android.text.TextUtils;
import android.util.Log;

import com.talnolin.pet.account.AppState;
import com.vondear.rxtool.RxTool;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public class LoggingInterceptor implements Interceptor {
    private final static String TAG = "Pet+";
    private final Charset charset = Charset.forName("UTF-8");
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody oldBody = request.body();
        // 有请求体时替换为带签名的表单
        Request newRequest = null;
        // Requests with no body, such as GETs, pass through unsigned.
        if(oldBody != null) {
            FormBody newBody;
            // A body that is not a FormBody, such as the empty body of a field-less POST, is
            // discarded and replaced by a form holding only sign and timestamp.
            if (oldBody instanceof FormBody) {
                newBody = signParams((FormBody) oldBody);
            } else {
                newBody = signParams(null);
            }
            if(newBody != null) {
                newRequest = request.newBuilder()
                        .url(request.url())
                        .method(request.method(), newBody)
                        .build();
            }
        }
        return chain.proceed((newRequest != null? newRequest : request));
    }

    /**
     * source.request(Long.MAX_VALUE) buffers the whole response, and reading from a clone leaves
     * the original buffer unread, so the caller can still consume the body; charsets come from
     * Content-Type, defaulting to UTF-8, and responseBody must be non-null.
     */
    private void logBodies(RequestBody body, ResponseBody responseBody) throws Exception {
        String requestBody = null;
        if (body != null) {
            Buffer requestBuffer = new Buffer();
            body.writeTo(requestBuffer);
            Charset charset = this.charset;
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            requestBody = requestBuffer.readString(charset);
        }

        // response
        String rBody = null;
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        Charset charset = this.charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        rBody = buffer.clone().readString(charset);
        Log.e(TAG, "body:" + requestBody);
        Log.e(TAG, "rBody:" + rBody);
    }

    private FormBody signParams(FormBody oBody) {
        FormBody.Builder builder = new FormBody.Builder();
        // This is in seconds, not milliseconds: 1234567 ms gives 1234. It is kept in a local so
        // that the signed value and the sent timestamp are the same, even across threads.
        long lastTimestamp = System.currentTimeMillis() / 1000;

        // Keys are ordered by String.compareTo, so uppercase sorts before lowercase ('Zone' before
        // 'age'); a repeated field name keeps only its last value in the signature while the
        // builder still sends every occurrence.
        Map<String, String> treeMap = new TreeMap<>(new ParamKeyComparator());
        StringBuilder sb = new StringBuilder();
        // 签名串以token开头
        sb.append(getToken());

        if (oBody != null) {
            // 收集表单字段
            for (int i = 0; i < oBody.size(); i++) {
                // Encoded names and values are copied unchanged, so the rebuilt form sends exactly
                // what Retrofit encoded; only the signing string uses decoded values.
                treeMap.put(oBody.encodedName(i), oBody.encodedValue(i));
                builder.addEncoded(oBody.encodedName(i), oBody.encodedValue(i));
            }
            // 按key排序拼接 key=value
            int index = 0;
            for (Map.Entry<String, String> s : treeMap.entrySet()) {
                String urlValue = "";
                try {
                    // Values, not keys, are URL-decoded before signing, so a field sent as a%26b
                    // is signed as a&b.
                    urlValue = URLDecoder.decode(s.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    urlValue = s.getValue();
                }
                // '&' follows every pair except the last. Example: token t, fields b=2 and a=1,
                // timestamp 1700 give ta=1&b=2t1700.
                if (index == treeMap.entrySet().size() - 1) { // last
                    sb.append(s.getKey() + "=" + urlValue);
                } else {
                    sb.append(s.getKey() + "=" + urlValue + "&");
                }
                index++;
            }
        }

        // token + 参数 + token + 时间戳，转小写后计算签名
        sb.append(getToken()).append(String.valueOf(lastTimestamp));
        // Lowercasing covers token, keys, values and timestamp alike, and with no Locale argument
        // it uses the device's default locale.
        String toencode = sb.toString().toLowerCase();
        String sign = RxTool.Md5(toencode);
        // sign and timestamp are appended after the original fields, so a form that already had
        // either name sends both copies.
        builder.add("sign", sign);
        builder.add("timestamp", String.valueOf(lastTimestamp));
        return builder.build();
    }

    /**
     * 获取当前token，为空时使用默认值
     */
    private String getToken() {
        // A null or empty token becomes the fixed fallback for both occurrences in the signature;
        // AppState.currentUser itself must be non-null.
        String token = AppState.currentUser.getToken();
        return TextUtils.isEmpty(token) ? "sampleapp" : token;
    }
}
