/*
 * Event bus on RxJava: post pushes any object into one shared PublishSubject, and each subscriber
 * receives only events of its requested class. Callbacks run on the Android main thread.
 * Subscriptions are stored per owner class name, so unSubscribe disposes them all together. A
 * PublishSubject does not replay, so events posted before subscribing are lost.
 */
package com.wb.baselib.event;

import android.content.Context;
import android.support.annotation.NonNull;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

/**
 * @Description: 发布订阅封装类
 */
public class RxBus {

    /**
     * volatile lets the double-checked locking in getIntanceBus publish a fully built instance.
     */
    private static volatile RxBus mRxBus;
    /**
     * toSerialized makes concurrent post calls from several threads safe.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();

    /**
     * 单例获取RxBus实例  懒加载
     *
     * @return 静态RxBus实例
     */
    public static RxBus getIntanceBus() {
        if (mRxBus == null) {
            synchronized (RxBus.class) {
                if (mRxBus == null) {
                    return mRxBus = new RxBus();
                }
            }
        }
        return mRxBus;
    }

    /**
     * 发布
     *
     * @param o 可以携带参数 事件分发
     */
    public void post(Object o) {
        mSubject.onNext(o);
    }

    /**
     * 根据类型 获取Rxbus
     *
     * @param type class获取Rxbus在此处返回数据类型
     * @param <T>
     * @return 被观察者
     */
    public <T> Flowable<T> getObservable(Class<T> type) {
        // BUFFER keeps events a slow subscriber has not consumed yet, and ofType drops the rest.
        // For example, a posted String reaches String and Object subscribers only.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(type);
    }

    /**
     * 订阅
     *
     * @param type     订阅类型
     * @param next     订阅方法 添加监听
     * @param error    异常信息处理
     * @param <T>
     * @return Disposable 最新版本的Observable subscribe 返回的是 Disposable
     */
    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        // Subscription happens on the io scheduler, while next and error are delivered on the main
        // thread.
        return getObservable(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    /**
     * 判断是否有订阅者
     */
    public boolean hasObservers() {
        return mSubject.hasObservers();
    }

    /********************
     * 解决内存泄露问题
     ********************/
    private HashMap<String, CompositeDisposable> mSubscriptionMap;

    /**
     * 按对象的类名保存订阅
     *
     * @param o            订阅所属对象
     * @param subscription 订阅
     */
    public void addSubscription(Object o, Disposable subscription) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<>();
        }
        // Keying by class name means two instances of one class share a container, so unSubscribe
        // on either disposes both.
        String key = o.getClass().getName();
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(subscription);
        } else {
            //一次性容器,可以持有多个并提供 添加和移除。
            CompositeDisposable disposables = new CompositeDisposable();
            disposables.add(subscription);
            mSubscriptionMap.put(key, disposables);
        }
    }

    /**
     * 取消该对象类名下的所有订阅
     *
     * @param o 订阅所属对象
     */
    public void unSubscribe(Object o) {
        if (mSubscriptionMap == null) {
            return;
        }
        String key = o.getClass().getName();
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }
        if (mSubscriptionMap.get(key) != null) {
            // Removing the key after dispose lets a later addSubscription create a fresh
            // container, because a disposed CompositeDisposable disposes anything added to it.
            mSubscriptionMap.get(key).dispose();
        }

        mSubscriptionMap.remove(key);
    }

    /**
     * The owner is this RxBus instance, so these subscriptions share the RxBus class-name entry,
     * and errors go to an empty consumer.
     */
    public <T> void registerRxBus(Class<T> type, Consumer<T> next) {
        RxBus instanceBus = getIntanceBus();
        instanceBus.addSubscription(this, instanceBus.doSubscribe(type, next, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));
    }

    /**
     * Keyed by the context's class name, so unSubscribe(context) releases these subscriptions.
     */
    public <T> void registerRxBus(Context context, Class<T> type, Consumer<T> next) {
        RxBus instanceBus = getIntanceBus();
        instanceBus.addSubscription(context, instanceBus.doSubscribe(type, next, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable o) throws Exception {

            }
        }));
    }
}
