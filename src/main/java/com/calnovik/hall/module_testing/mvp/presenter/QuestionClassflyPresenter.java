/*
 * Loads one page of question classifications, as LevelItemBean, for an id and a type, and drives
 * the view's paged list. A successful non-empty page goes to SuccessData, and its size decides
 * whether more can be loaded. Null or empty results, and failures, split by page number: page 1
 * uses the full-screen ErrorData or NoData states, while later pages show a message. The
 * constructor stores the view and creates the model that the request comes from.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import android.util.Log;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.LevelItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.QuestionClassflyContract;
import com.calnovik.hall.module_testing.mvp.model.QuestionClassflyModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * The view and the model are kept as inherited fields that every callback reads, so both must be
 * set before getQuestionClassfly is called.
 */
public class QuestionClassflyPresenter extends QuestionClassflyContract.QuestionClassflyPresenter {
    public QuestionClassflyPresenter(QuestionClassflyContract.QuestionClassflyView mView) {
        this.mView=mView;
        mModel=new QuestionClassflyModel();
    }

    @Override
    public void getQuestionClassfly(String id, String type,int pageCount, int page) {
        HttpManager.newInstance().commonRequest(mModel.getQuestionClassfly(id,type,pageCount,page), new BaseObserver<Result<LevelItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<LevelItemBean> levelItemBeanResult) {
                // A null result is shown like a network failure: the error screen on page 1,
                // otherwise the network error message plus isLoadData(false).
                if(levelItemBeanResult==null){
                    if(page==1) {
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else if(levelItemBeanResult.getData().getData()==null||levelItemBeanResult.getData().getData().size()==0){
                    // An empty or null inner list on page 1 means there is nothing to show. On a
                    // later page it means the end was reached, so loading is turned off.
                    if(page==1) {
                        mView.NoData();
                    }else{
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                }else{
                    mView.SuccessData(levelItemBeanResult.getData().getData());
                    Log.e("获取的大小111",""+levelItemBeanResult.getData().getData().size());
                    // A short page ends the paging. With 9 items isLoadData(false) is called, and
                    // with 10 or more isLoadData(true), even if no further items exist.
                    if(levelItemBeanResult.getData().getData().size()<10){
                        mView.isLoadData(false);
                    }else{
                        mView.isLoadData(true);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {
                // A failure on a later page shows only the message, leaving the load-more state
                // unchanged.
                if(page==1) {
                    mView.ErrorData();
                }else{
                    mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
