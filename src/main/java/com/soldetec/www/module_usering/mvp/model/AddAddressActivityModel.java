/*
 * Supplies the address form's model. Each method gets HttpApiService from a fresh
 * HttpManager.newInstance() call and returns that service's Observable unsubscribed. No request
 * runs until the presenter hands the Observable to commonRequest.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.AddAddressActivityController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class AddAddressActivityModel implements AddAddressActivityController.AddAddressActivityModel {
    @Override
    public Observable<Result> addAddressList(Map<String, String> map) {
        return HttpManager.newInstance().getService(HttpApiService.class).addAddressList(map);
    }

    @Override
    public Observable<Result> editAddress(String addresss_id, Map<String, String> map) {
        // The address id travels as its own argument, separate from the form fields in the map.
        return HttpManager.newInstance().getService(HttpApiService.class).editAddress(addresss_id,map);
    }


}
