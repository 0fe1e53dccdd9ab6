/*
 * Declares the word-test view, presenter and model; both model calls return a
 * Result<WordTestItemBean> while the view receives the bare bean, so each load needs the presenter
 * to pull the data out of the Result before calling SuccessWordTest.
 */
package com.calnovik.hall.module_testing.mvp.contranct;

import com.calnovik.hall.module_testing.bean.WordTestItemBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface WordTestItemContranct {


    interface WordTestItemView extends MvpView {
        void SuccessWordTest(WordTestItemBean bean);
        void isLoadData(boolean isLoad);
    }

    /**
     * The first load takes one chapterId, and the next load takes parentId, wordLibraryId and
     * chapterId. Both report a single WordTestItemBean through SuccessWordTest.
     */
    abstract class WordTestItemPresenter extends BasePreaenter<WordTestItemView, WordTestItemModel> {
        public abstract void getWordTestListData(String chapterId);
        public abstract void getNextWordTestListData(String parentId, String wordLibraryId, String chapterId);
    }

    interface WordTestItemModel extends BaseModel {
        Observable<Result<WordTestItemBean>> getWordTestListData(String chapterId);
        /**
         * Argument order must match the presenter's getNextWordTestListData, parentId,
         * wordLibraryId, chapterId; since all three are strings, a swapped call would still
         * compile.
         */
        Observable<Result<WordTestItemBean>> getNextWordTestListData(String parentId, String wordLibraryId, String chapterId);
    }

}
