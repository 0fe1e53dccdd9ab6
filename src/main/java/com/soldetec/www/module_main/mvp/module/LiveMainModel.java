/*
 * Loads the live schedule for a date and classify and reshapes it into day titles plus a per-day
 * course map. It also fetches a video token by id. getCurrentListMain wraps the work in
 * Observable.create, so each subscription runs getPostData. getPostData sends the request with a
 * fresh map, and on each response getOldData converts the result and pushes it into the same
 * emitter. Errors from the request are passed on through tryOnError.
 */
package com.soldetec.www.module_main.mvp.module;

import android.util.Log;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.LiveMainBean;
import com.soldetec.www.module_main.bean.LiveMainData;
import com.soldetec.www.module_main.bean.LiveMainListBean;
import com.soldetec.www.module_main.bean.LiveMianListData;
import com.soldetec.www.module_main.mvp.contranct.LiveMainContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveMainModel implements LiveMainContranct.LiveMainModel {

    @Override
    public Observable<LiveMianListData> getCurrentListMain(String time, String classify) {

        return Observable.create(new ObservableOnSubscribe<LiveMianListData>() {
            @Override
            public void subscribe(ObservableEmitter<LiveMianListData> emitter) throws Exception {
                // Observable.create runs this block once per subscriber, so each subscriber
                // triggers its own request.
                getPostData(time,classify,emitter);
            }
        });
    }

    @Override
    public Observable<Result<BjyTokenBean>> getBjyToken(String id, boolean isColleciton) {

        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getBjyVideoToken(id);
    }

    private void getPostData(String datetime,String claay_id,ObservableEmitter<LiveMianListData> emitter){
        Map<String,String> map=new HashMap<>();
        map.put("datetime",datetime);
        map.put("classify",claay_id);
        HttpManager.newInstance().getService(MainApiService.class).getLiveMainData(map)
                .subscribe(new Observer<Result<LiveMainBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Result<LiveMainBean> result) {
                        getOldData(result.getData(),emitter);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the outer subscriber has already disposed, tryOnError drops the error
                        // instead of sending it to the global error handler.
                        emitter.tryOnError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    private void getOldData(LiveMainBean mBeans,ObservableEmitter<LiveMianListData> emitter){
        Log.e("被调用次数","---");
        List<String> list=new ArrayList<>();
        // The LinkedHashMap keeps days in response order, matching the titles list. A repeated day
        // overwrites its courses in the map but still adds a second title. For example, days d1,
        // d2, d1 give three titles, while the map holds two entries and d1 maps to the last
        // courses.
        LinkedHashMap<String, List<LiveMainListBean>> map = new LinkedHashMap<>();
        for (LiveMainData data:mBeans.getList()) {
            Log.e("这个是加入的时间",data.getDays());
            list.add(data.getDays());
            map.put(data.getDays(),data.getCourseList());
        }
        LiveMianListData mianDatas=new LiveMianListData();
        mianDatas.setMap(map);
        mianDatas.setTitles(list);
        emitter.onNext(mianDatas);
    }

}
