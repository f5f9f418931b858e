/*
 * Exception type that carries a custom code set by ErrorConverter, a message and an optional
 * detail. Its two predicates sort those codes into connection problems and unknown or parse
 * problems.
 */
package com.talnolin.pet.mvp.network.error;

// 这里的错误码都是自定义错误码
public class NetworkException extends Exception {
    private int code;

    private String message;

    /**
     * Stays null when the two-argument constructor is used.
     */
    private String detail;

    public NetworkException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;

    }
    public NetworkException(int code, String message, String detail) {
        super(message);
        this.code = code;
        this.message = message;
        this.detail = detail;

    }

    /**
     * True for every CONNECT_ERROR, which ErrorConverter uses for no connection, unknown host and
     * socket timeout alike.
     */
    public boolean isTimeout() {
        return code == ErrorConverter.CONNECT_ERROR;
    }

    /**
     * Any code outside the three ErrorConverter codes makes both predicates return false.
     */
    public boolean isUnknownOrParseError() {
        return code == ErrorConverter.UNKNOWN_ERROR || code == ErrorConverter.PARSE_ERROR;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored message field, which matches the text passed to super in both
     * constructors.
     */
    @Override
    public String getMessage() {
        return getErrorMessage();
    }

    public String getErrorMessage() {
        return message;
    }
    public String getDetail(){
        return detail;
    }

}
