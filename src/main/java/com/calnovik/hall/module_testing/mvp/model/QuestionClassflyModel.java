/*
 * Builds the paper-classification query map for one page and passes it to
 * TestApiService.getQuestionClassfly.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.LevelItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.QuestionClassflyContract;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 试卷分类接入
 */

public class QuestionClassflyModel implements QuestionClassflyContract.QuestionClassflyModel {
    /**
     * Sends id as classify_id and paperType as paper_type, and returns the service Observable
     * unchanged.
     */
    @Override
    public Observable<Result<LevelItemBean>> getQuestionClassfly(String id, String paperType, int pageCount, int page) {
        // Each call builds a new map, so no parameters carry over between pages.
        Map<String, String> map = new HashMap<>();
        map.put("classify_id", id);
        map.put("paper_type", paperType);
        // page becomes a decimal string, so page 2 goes out as "2".
        map.put("page", page + "");
        return HttpManager.newInstance().getService(TestApiService.class).getQuestionClassfly(map);
    }
}
