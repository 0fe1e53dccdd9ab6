/*
 * Requests one page of textbook items for a classification. classify_id and page are sent as a
 * string map, and the service Observable is returned unchanged.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.TextBookItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.TextBookItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:教材内容
 */
public class TextBookItemModel implements TextBookItemContranct.TextBookItemModel {
    @Override
    public Observable<Result<TextBookItemBean>> getTextBookListData(String classfiyId, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("classify_id", classfiyId);
        // page is turned into text with page + "", so page 2 is sent as "2". No range check is
        // made here.
        map.put("page", page + "");
        return HttpManager.newInstance().getService(TestApiService.class).getTextBookListData(map);
    }
}
