/*
 * Converts any Throwable from a network call into a NetworkException that carries one of three
 * negative custom codes and a short user-facing message. The type of the throwable picks the code,
 * and anything unmatched falls through to the unknown code.
 */
package com.talnolin.pet.mvp.network.error;

import android.net.ParseException;

import com.fasterxml.jackson.core.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class ErrorConverter {

    /**
     * 未知错误码
     */
    public static final int UNKNOWN_ERROR = -1000;

    /**
     * 解析错误码
     */

    public static final int PARSE_ERROR = -1001;

    /**
     * 连接错误码
     */

    public static final int CONNECT_ERROR = -1002;


    public static NetworkException fromThrowable(Throwable e){
        if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            return new NetworkException(PARSE_ERROR,"数据解析错误！");
        }
        else if(e instanceof ConnectException || e instanceof NullPointerException){
            return new NetworkException(CONNECT_ERROR,"无网络连接！");
        }
        else if(e instanceof UnknownHostException || e instanceof SocketTimeoutException){
            return new NetworkException(CONNECT_ERROR,"连接超时！");
        }

        // Fallback: a null message from e is concatenated as the text "null".
        return new NetworkException(UNKNOWN_ERROR,"未知错误"+e.getMessage());
    }
}
