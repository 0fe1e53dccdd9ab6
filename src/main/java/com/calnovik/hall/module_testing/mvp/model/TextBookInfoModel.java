/*
 * Requests the details of one textbook by passing its id straight to the service. The returned
 * Observable is not mapped and has no error handling, so both are left to the presenter that
 * subscribes.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.TextBookInfoBean;
import com.calnovik.hall.module_testing.mvp.contranct.TextBookInfoContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

/**
 * @Description:教材信息
 */
public class TextBookInfoModel implements TextBookInfoContranct.TextBookInfoModel {
    @Override
    public Observable<Result<TextBookInfoBean>> getTextBookInfo(String textBookId) {
        return HttpManager.newInstance().getService(TestApiService.class).getTextBookInfo(textBookId);
    }
}
