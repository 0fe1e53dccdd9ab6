/*
 * Builds the two book list requests on the CourseApiService obtained from HttpManager, turning the
 * int page into a string each time.
 */
package com.soldetec.www.module_course.mvp.module;

import com.soldetec.www.module_course.api.CourseApiService;
import com.soldetec.www.module_course.bean.BookListBean;
import com.soldetec.www.module_course.bean.BookRecordListBean;
import com.soldetec.www.module_course.mvp.contranct.BookListContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class BookListModel implements BookListContranct.BookListModel{
    @Override
    public Observable<Result<BookListBean>> getBookList(int page) {
        Map<String,String> map=new HashMap<>();
        // Sent in a map under the key page, so 3 becomes "3"; there is no range check, so 0 or
        // negatives go out as is.
        map.put("page",""+page);
        return HttpManager.newInstance().getService(CourseApiService.class).getBookListBean(map);
    }

    @Override
    public Observable<Result<BookRecordListBean>> getBookRecordList(int page) {
        // The record list takes the page as a plain argument, with a fixed "2" as the second
        // argument, instead of a map.
        return HttpManager.newInstance().getService(CourseApiService.class).getBookRecordList(""+page,"2");
    }
}
