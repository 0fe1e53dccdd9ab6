package com.calnovik.hall.module_distribution.mvp.model;

import com.calnovik.hall.module_distribution.api.DistributionApiService;
import com.calnovik.hall.module_distribution.bean.DisQRCodeBean;
import com.calnovik.hall.module_distribution.mvp.contranct.DisQRCodeContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * getDisQRCode passes the basis_id through unchanged; getDisUrl takes no input, so its result depends
 * only on the server side.
 */
public class DisQRCodeModel implements DisQRCodeContract.DisQRCodeModel {
    @Override
    public Observable<Result<DisQRCodeBean>> getDisQRCode(String basis_id) {
        return HttpManager.newInstance().getService(DistributionApiService.class).getDisQRCode(basis_id);
    }

    @Override
    public Observable<Result<DisQRCodeBean>> getDisUrl() {
        return HttpManager.newInstance().getService(DistributionApiService.class).getDisUrl();
    }
}
