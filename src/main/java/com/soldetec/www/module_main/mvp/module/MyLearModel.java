package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.MyDatumBean;
import com.soldetec.www.module_main.bean.MyLearBean;
import com.soldetec.www.module_main.mvp.contranct.MyLearContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * Model for the learning page. The learning list is fetched per course type, while the datum
 * list takes no arguments.
 */
public class MyLearModel implements MyLearContranct.MyLearModel {
    @Override
    public Observable<Result<MyLearBean>> getLearList(String courseType) {
        return HttpManager.newInstance().getService(MainApiService.class)
                .getMyLearList(courseType);
    }

    @Override
    public Observable<Result<MyDatumBean>> getMyDatumList() {
        return HttpManager.newInstance().getService(MainApiService.class)
                .getMyDatumList();
    }
}
