package com.wb.baselib.base.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The presenter of an MVP contract. Each presenter sets both fields in its constructor: the view
 * it reports to and the model it asks. Requests registered with addSubscribe are cancelled when
 * the presenter's screen is destroyed (MvpActivity / MvpFragment call unSubscribe).
 */
public abstract class BasePreaenter<V, M> {
    protected V mView;
    protected M mModel;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    protected void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消所有addSubscribe登记的请求
     */
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }
}
