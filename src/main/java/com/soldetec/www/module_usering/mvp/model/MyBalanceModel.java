/*
 * Fetches one page of balance records. The int page number becomes a string through p+"" before it
 * reaches HttpApiService.getRecordList, so page 2 is sent as "2".
 */
package com.soldetec.www.module_usering.mvp.model;

import com.soldetec.www.module_usering.bean.RecordItemBean;
import com.soldetec.www.module_usering.config.HttpApiService;
import com.soldetec.www.module_usering.mvp.controller.MyBalanceContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MyBalanceModel implements MyBalanceContract.MyBalanceModel {
    @Override
    public Observable<Result<RecordItemBean>> getRecordList(int p) {
        return HttpManager.newInstance().getService(HttpApiService.class).getRecordList(p+"");
    }
}
