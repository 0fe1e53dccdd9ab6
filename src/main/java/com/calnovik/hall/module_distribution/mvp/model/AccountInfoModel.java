package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.AccountInfoBean;
import com.calnovik.hall.module_distribution.mvp.contranct.AccountInfoContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * Holds no state and caches nothing; each call hands back whatever the distribution service
 * returns for the account info request.
 */
public class AccountInfoModel implements AccountInfoContract.AccountInfoModel {
    @Override
    public Observable<Result<AccountInfoBean>> getAccountInfo() {
        return HttpManager.newInstance().getService(DistributionApiService.class).getAccountInfo();
    }
}
