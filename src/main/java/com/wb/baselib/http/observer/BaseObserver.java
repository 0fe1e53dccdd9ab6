package com.wb.baselib.http.observer;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.wb.baselib.http.exception.ApiException;

import java.io.IOException;

import io.reactivex.Observer;

/**
 * Observer for HttpManager.commonRequest. A reply with status 200 goes to onSuccess; every
 * failure goes to onFail as an ApiException:
 * <ul>
 * <li>the server answered with another status: that status and the server's msg;</li>
 * <li>1001: the reply could not be read into the declared type;</li>
 * <li>1002: no connection, timeout or other I/O failure;</li>
 * <li>1003: the HTTP status was not 2xx;</li>
 * <li>1000: anything else.</li>
 * </ul>
 * onSubscribe and onComplete are left to the caller.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * @param context the caller's context; results are delivered the same way whatever it is
     */
    public BaseObserver(Context context) {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onFail((ApiException) e);
        } else if (e instanceof JsonParseException) {
            onFail(new ApiException(ApiException.PARSE_ERROR, "数据解析错误", e));
        } else if (e instanceof HttpException) {
            onFail(new ApiException(ApiException.HTTP_ERROR, "网络错误(" + ((HttpException) e).code() + ")", e));
        } else if (e instanceof IOException) {
            onFail(new ApiException(ApiException.NETWORK_ERROR, "网络连接失败，请检查网络", e));
        } else {
            onFail(new ApiException(ApiException.UNKNOWN, "未知错误", e));
        }
    }
}
