/*
 * Fetches test-list data, hot news and a paged certificate list for a user and classify. Two of
 * the three calls pack their parameters into a string map before calling the shared HttpManager
 * service. All three return the Observable without subscribing.
 */
package com.soldetec.www.module_main.mvp.module;

import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.CertificateListBean;
import com.soldetec.www.module_main.bean.NewsItemBean;
import com.soldetec.www.module_main.bean.TestListData;
import com.soldetec.www.module_main.mvp.contranct.TestListContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class TestListModel implements TestListContranct.TestListModel {

    @Override
    public Observable<Result<TestListData>> getTestListData(String id, String id1) {
        Map<String,String> map=new HashMap<>();
        // id is sent as user_id and id1 as classify_id, so callers must pass the user first.
        map.put("user_id",id);
        map.put("classify_id",id1);
        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getTestListData(map);
    }

    @Override
    public Observable<Result<NewsItemBean>> getHotNewsList(String id, String id_all) {
        return HttpManager.newInstance()
                .getService(MainApiService.class)
                .getHotNewsList(id,id_all);

    }

    @Override
    public Observable<Result<CertificateListBean>> getCertificateList(String classfId, String id, int page) {
        Map<String,String> map=new HashMap<>();
        map.put("classify_id",classfId);
        map.put("user_id",id);
        // The page number becomes its decimal string, for example 3 becomes "3", because the map
        // holds only strings.
        map.put("page",page+"");
        return HttpManager.newInstance().getService(MainApiService.class).getCertificateList(map);
    }
}
