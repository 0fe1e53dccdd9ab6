/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable), which no
 * registry serves: the observer that receives the gallery's result.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import io.reactivex.observers.DisposableObserver;

/**
 * 接收图库结果的观察者
 */
public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T t) throws Exception;

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
