/*
 * Returns the Observable that loads city data for the given id, taken from HttpApiService through
 * HttpManager. CityActivityPresenter subscribes to it and reads the city list from the reply.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.CityBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.CityActivityController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class CityActivityModel implements CityActivityController.CityActivityModel {
    @Override
    public Observable<Result<CityBean>> getCityData(String id) {
        return HttpManager.newInstance().getService(HttpApiService.class).getCityData(id);
    }
}
