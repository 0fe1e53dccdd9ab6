/*
 * Lists the user's bank cards and unbinds one through the distribution API service, returning each
 * request as an Observable.
 */
package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.CardItemBean;
import com.calnovik.hall.module_distribution.mvp.contranct.CardIndexContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class CardIndexModel implements CardIndexContract.CardIndexModel {
    @Override
    public Observable<Result<CardItemBean>> getBankCardList() {
        return HttpManager.newInstance().getService(DistributionApiService.class).getBankCardList();
    }

    @Override
    public Observable<Result> relieveCard(String id) {
        // The single id is wrapped in a map under the key id, so an id of 5 goes out as {id=5};
        // the response is a raw Result with no typed payload.
        Map<String,String > map=new HashMap<>();
        map.put("id",id);
        return HttpManager.newInstance().getService(DistributionApiService.class).relieveCard(map);
    }
}
