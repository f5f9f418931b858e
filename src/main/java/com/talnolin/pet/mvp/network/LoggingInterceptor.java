package com.talnolin.pet.mvp.network;

import android.text.TextUtils;
import android.util.Log;

import com.talnolin.pet.account.AppState;
import com.vondear.rxtool.ao;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ac;
import okhttp3.ad;
import okhttp3.ae;
import okhttp3.af;
import okhttp3.s;
import okhttp3.w;
import okhttp3.x;

/**
 * Despite its name, this interceptor signs requests. A request with a body is resent with a form
 * holding the original fields plus sign and timestamp.
 */
public class LoggingInterceptor implements w {
    private final static String TAG = "Pet+";
    private final Charset charset = Charset.forName("UTF-8");
    private long lastTimestamp;
    @Override
    public ae a(a_2 chain) throws IOException {
        ac request = chain.a();
        ad oldBody = request.d();
        // 有请求体时替换为带签名的表单
        ac newRequest = null;
        // Requests without a body pass through unsigned.
        if(oldBody != null) {
            s newBody;
            if (oldBody instanceof s) {
                newBody = signParams((s) oldBody);
            } else {
                newBody = signParams(null);
            }
            if(newBody != null) {
                newRequest = request.f()
                        .a(request.a())
                        .a(request.b(), newBody)
                        .d();
            }
        }
        return chain.a((newRequest != null? newRequest : request));
    }

    private void logBodies(ad body, af responseBody) throws Exception {
        String requestBody = null;
        if (body != null) {
            g.c_2 requestBuffer = new g.c_2();
            body.writeTo(requestBuffer);
            Charset charset = this.charset;
            x contentType = body.contentType();
            // Without a content type the request text is read as UTF-8.
            if (contentType != null) {
                charset = contentType.a(charset);
            }
            requestBody = requestBuffer.a(charset);
        }

        // response
        String rBody = null;
        g.e_2 source = responseBody.c();
        source.b(Long.MAX_VALUE);
        g.c_2 buffer = source.c();
        Charset charset = this.charset;
        x contentType = responseBody.a();
        if (contentType != null) {
            charset = contentType.a(charset);
        }
        rBody = buffer.E().a(charset);
        Log.e(TAG, "body:" + requestBody);
        Log.e(TAG, "rBody:" + rBody);
    }

    private s signParams(s oBody) {
        s.a_2 builder = new s.a_2();
        // This is in seconds, not milliseconds: 1234567 ms gives 1234. It is kept in a field so
        // that the signed value and the sent timestamp are the same.
        lastTimestamp = System.currentTimeMillis() / 1000;

        // Keys are sorted by String.compareTo. A repeated key keeps only its last value in the
        // signature, while the builder still sends every copy.
        Map<String, String> treeMap = new TreeMap<>(new ParamKeyComparator());
        StringBuilder sb = new StringBuilder();
        // 签名串以token开头
        sb.append(getToken());

        if (oBody != null) {
            // 收集表单字段
            for (int i = 0; i < oBody.a(); i++) {
                treeMap.put(oBody.a(i), oBody.c(i));
                builder.b(oBody.a(i), oBody.c(i));
            }
            // 按key排序拼接 key=value
            int index = 0;
            for (Map.Entry<String, String> s : treeMap.entrySet()) {
                String urlValue = "";
                try {
                    // Values are decoded before signing, so "a%20b" and "a+b" both sign as "a b".
                    // The fallback signs the raw value.
                    urlValue = URLDecoder.decode(s.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    urlValue = s.getValue();
                }
                // There is no '&' after the last pair. With token t, fields b=2 and a=1 and
                // timestamp 5, the signed string is ta=1&b=2t5.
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
        // Lowercasing covers the token and the values too, so values that differ only in case sign
        // alike.
        String toencode = sb.toString().toLowerCase();
        String sign = ao.a(toencode);
        builder.a("sign", sign);
        builder.a("timestamp", String.valueOf(lastTimestamp));
        return builder.a();
    }

    /**
     * 获取当前token，为空时使用默认值
     */
    private String getToken() {
        String token = AppState.currentUser.getToken();
        // TextUtils.isEmpty covers null as well as "", so a logged-out user still gets a usable
        // signing token.
        return TextUtils.isEmpty(token) ? "sampleapp" : token;
    }
}
