/*
 * Loads the error-list tree for a user and a textbook and sends each outcome to the view. A
 * non-empty node list goes to SuccessErrorListData, a null or empty one goes to NoData, and a
 * failure goes to ErrorData. The constructor stores the view and creates the model that the
 * request comes from.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.mvp.contranct.ErrorListContranct;
import com.calnovik.hall.module_testing.mvp.model.ErrorListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @ Description:错误主页面
 */
public class ErrorListPresenter extends ErrorListContranct.ErrorListPresenter {


    public ErrorListPresenter(ErrorListContranct.ErrorListView mView) {
        this.mView=mView;
        mModel=new ErrorListModel();
    }

    @Override
    public void getErrorMainData(String uid, String textBookId) {
        // The request is skipped when no view is set, because every callback below writes to
        // mView.
        if(mView==null){
            return;
        }
        HttpManager.newInstance().commonRequest(mModel.getErrorMainData(uid,textBookId), new BaseObserver<List<NodeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(List<NodeBean> nodeBeans) {
                // Null and empty are treated the same way, so the view never receives an empty
                // list through SuccessErrorListData.
                if(nodeBeans==null||nodeBeans.size()==0){
                    mView.NoData();
                }else{
                    mView.SuccessErrorListData(nodeBeans);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }
}
