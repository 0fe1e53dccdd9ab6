package com.wb.baselib.bean;

/**
 * The envelope every API answers with: {"status":200,"msg":"...","data":...}. Only status 200
 * reaches onSuccess; any other status arrives in onFail as an ApiException carrying that status
 * and msg (see MyGsonConverterFactory).
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
