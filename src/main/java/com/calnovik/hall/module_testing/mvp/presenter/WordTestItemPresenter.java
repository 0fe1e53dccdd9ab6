/*
 * Loads word test data either by chapter id or as the next set by parent, word library and chapter
 * ids, and passes it to the view. Both request methods build their observable from mModel and use
 * identical callbacks. A null Result or a failed request calls ErrorData, and anything else goes
 * to SuccessWordTest. The constructor must have set mView and mModel, because every callback and
 * request goes through them.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import com.calnovik.hall.module_testing.bean.WordTestItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.WordTestItemContranct;
import com.calnovik.hall.module_testing.mvp.model.WordTestItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class WordTestItemPresenter extends WordTestItemContranct.WordTestItemPresenter {

    public WordTestItemPresenter(WordTestItemContranct.WordTestItemView mView) {
        this.mView = mView;
        mModel = new WordTestItemModel();
    }

    @Override
    public void getWordTestListData(String chapterId) {

        // The request is sent with the chapter id alone. The reply is handled exactly like the
        // next-set reply below.
        HttpManager.newInstance()
                .commonRequest(mModel.getWordTestListData(chapterId), new BaseObserver<Result<WordTestItemBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<WordTestItemBean> result) {

                        // Only the Result wrapper is null-checked. The inner data is passed on as
                        // is, so the view must handle a null WordTestItemBean.
                        if (result==null){
                            mView.ErrorData();
                        }else{
                            mView.SuccessWordTest(result.getData());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the next word test list. parentId, wordLibraryId and chapterId are passed to the model
     * in the order received.
     */
    @Override
    public void getNextWordTestListData(String parentId,String wordLibraryId,String chapterId) {

        // The next set is delivered through the same SuccessWordTest callback as the first load.
        // The view cannot tell the two replies apart, so it replaces or appends content on its own
        // terms.
        HttpManager.newInstance()
                .commonRequest(mModel.getNextWordTestListData(parentId,wordLibraryId,chapterId), new BaseObserver<Result<WordTestItemBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<WordTestItemBean> result) {

                        if (result==null){
                            mView.ErrorData();
                        }else{
                            mView.SuccessWordTest(result.getData());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failure here also ends in ErrorData, the same as the first load.
                        mView.ErrorData();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
