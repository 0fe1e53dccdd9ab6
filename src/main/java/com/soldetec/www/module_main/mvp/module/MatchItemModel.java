/*
 * Supplies the match page with a banner for a given index and the match list. Both calls go
 * through the shared HttpManager service and return Observables without subscribing.
 */
package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.MatchItemListBean;
import com.soldetec.www.module_main.mvp.contranct.MatchItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MatchItemModel implements MatchItemContranct.MatchItemModel {

    @Override
    public Observable<Result<BannerBean>> getBannser(String index) {
        // The banner type is fixed at "1" here, where the course model passes "2".
        return HttpManager.newInstance().getService(MainApiService.class).getIndexBanner("1","1",index);
    }

    @Override
    public Observable<Result<MatchItemListBean>> getItemData(String classify, String is_hot, String is_new, String is_free,
                                                             String is_price, String type, String in_ids, int index, String course_type) {
        return HttpManager.newInstance().getService(MainApiService.class).getMatchList();
    }
}
