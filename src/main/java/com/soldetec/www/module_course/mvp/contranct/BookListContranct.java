/*
 * Declares the MVP contract for two paged lists, books and book records. The presenter takes a
 * page number and asks the model for an Observable of a Result-wrapped bean. The view is handed a
 * plain list, so the presenter is where the list is pulled out of the bean.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.BookListBean;
import com.soldetec.www.module_course.bean.BookListData;
import com.soldetec.www.module_course.bean.BookRecordListBean;
import com.soldetec.www.module_course.bean.BookRecordListData;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface BookListContranct {
    public abstract  class BookListPresenter extends BasePreaenter<BookListView,BookListModel>{
        public abstract void getBookList(int page);
        public abstract void getBookRecordList(int page);
    }
    public interface BookListModel extends BaseModel{
        Observable<Result<BookListBean>> getBookList(int page);
        Observable<Result<BookRecordListBean>> getBookRecordList(int page);
    }
    public interface BookListView extends MvpView{
        void SuccessBookList(List<BookListData> data);
        void SuccessBookRecordList(List<BookRecordListData> data);
        /**
         * Shared by both lists, and carries an isLoadAll flag.
         */
        void isLoadMore(boolean isLoadAll);
    }
}
