/*
 * Backs the bank card screen with three requests to the distribution API service. Binding a card
 * and updating one both pass the caller's parameter map through unchanged. Requesting an SMS code
 * passes the mobile and type strings through.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import android.util.Log;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.BindBankCardBean;
import com.calnovik.hall.module_distribution.bean.SmsCodeBean;
import com.calnovik.hall.module_distribution.mvp.contranct.BindBankCardContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class BindBankCardModel implements BindBankCardContract.BindBankCardModel {
    @Override
    public Observable<Result<BindBankCardBean>> bindBankCard(Map<String, String> params) {
        return HttpManager.newInstance().getService(DistributionApiService.class).bindBankCard(params);
    }

    @Override
    public Observable<Result<BindBankCardBean>> updateBankCard(Map<String, String> params) {
        return HttpManager.newInstance().getService(DistributionApiService.class).updateBankCard(params);
    }

    @Override
    public Observable<Result<SmsCodeBean>> getSmsCode(String mobile, String type) {
        // Writes the type to the Android log under the tag smsType before the request is built.
        Log.e("smsType", type);
        return HttpManager.newInstance().getService(DistributionApiService.class).getSmsCode(mobile, type);
    }
}
