package com.wb.baselib.http.exception;

/**
 * Why a request failed, as BaseObserver.onFail receives it. The error code is either the
 * envelope's status when the server answered with a status other than 200 (e.g. 201, 210), with
 * the server's msg as message, or one of the codes below for a failure on the way.
 */
public class ApiException extends RuntimeException {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误：回复不是所需的JSON
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误：连不上、超时
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 协议错误：HTTP状态码不是2xx
     */
    public static final int HTTP_ERROR = 1003;

    public String message;
    private final int errorCode;

    public ApiException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
