/*
 * Provides two word-test list requests. The first passes a single id straight to the service; the
 * next-list request sends three ids as a map. Both return the service Observable unchanged for a
 * presenter to subscribe to.
 */
package com.calnovik.hall.module_testing.mvp.model;

import com.calnovik.hall.module_testing.api.TestApiService;
import com.calnovik.hall.module_testing.bean.WordTestItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.WordTestItemContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * @ Description:单词内容model
 */
public class WordTestItemModel implements WordTestItemContranct.WordTestItemModel {
    @Override
    public Observable<Result<WordTestItemBean>> getWordTestListData(String id) {
        return HttpManager.newInstance().getService(TestApiService.class).getWordTestListData(id);
    }

    @Override
    public Observable<Result<WordTestItemBean>> getNextWordTestListData(String parentId,String wordLibraryId,String chapterId) {
        // The keys are fixed server field names.
        Map<String, String> map = new HashMap<>();
        // Arguments go into the map as given. A HashMap accepts null values, so a null id is not
        // rejected here.
        map.put("parent_id",parentId);
        map.put("word_library_id",wordLibraryId);
        map.put("chapter_id",chapterId);
        return HttpManager.newInstance().getService(TestApiService.class
        ).getNextWordTestListData(map);
    }
}
