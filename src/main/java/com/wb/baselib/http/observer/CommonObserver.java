package com.wb.baselib.http.observer;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;

/**
 * Observer for any Observable that is not an API reply: each value goes to onResult. An error is
 * only logged unless the caller overrides onError.
 */
public abstract class CommonObserver<T> implements Observer<T> {

    /**
     * @param context the caller's context; values are delivered the same way whatever it is
     */
    public CommonObserver(Context context) {
    }

    public abstract void onResult(T t);

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e("CommonObserver", "onError", e);
    }
}
