/*
 * Builds the unsubscribed Observables behind the address list screen: fetching the list, deleting
 * one address and marking one as default. Each method gets HttpApiService from
 * HttpManager.newInstance() and passes its argument straight through. The presenter subscribes
 * through commonRequest.
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.AddressListBean;
import com.soldetec.www.module_usering.bean.SetDefaultAddressBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.AddressActivityController;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class AddressActivityModel implements AddressActivityController.AddressActivityModel {
    @Override
    public Observable<Result<AddressListBean>> getAddressList() {
        return HttpManager.newInstance().getService(HttpApiService.class).getAddressList();
    }

    @Override
    public Observable<Result> setDelete(String addresss_id) {
        return HttpManager.newInstance().getService(HttpApiService.class).setDelete(addresss_id);
    }

    @Override
    public Observable<Result<SetDefaultAddressBean>> setDefaultAddress(String addresss_id) {
        // The reply carries a SetDefaultAddressBean whose id the presenter hands back to the view.
        return HttpManager.newInstance().getService(HttpApiService.class).setDefaultAddress(addresss_id);
    }
}
