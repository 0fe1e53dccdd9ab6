/*
 * Loads the user's saved test list for a section as a NodeBean list and sends it to the view. A
 * non-empty list goes to SuccessSaveTest, a null or empty one goes to NoData, and a failure goes
 * to ErrorData. The constructor stores the view and creates the model. Unlike some of the other
 * presenters, no check for a null view is made before the request.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import android.util.Log;

import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.mvp.contranct.MySaveTestListContranct;
import com.calnovik.hall.module_testing.mvp.model.MySaveTestListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @ Description:保存试卷
 */
public class MySaveTestListPresenter extends MySaveTestListContranct.MySaveTestListPresenter {
    public MySaveTestListPresenter(MySaveTestListContranct.MySaveTestListView mView) {
        this.mView = mView;
        mModel = new MySaveTestListModel();
    }

    @Override
    public void getSaveTestListData(String userId, String sectionId) {
        HttpManager.newInstance().commonRequest(mModel.getSaveTestListData(userId, sectionId),
                new BaseObserver<List<NodeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(List<NodeBean> nodeBeans) {
                        // The count is logged as 0 for a null list, so the log call does not throw
                        // before the null check below.
                        Log.e("请求到的", (nodeBeans == null ? 0 : nodeBeans.size()) + "****");
                        // Null and empty both end in NoData, so SuccessSaveTest only ever receives
                        // at least one node.
                        if (nodeBeans == null || nodeBeans.size() == 0) {
                            mView.NoData();
                        } else {
                            mView.SuccessSaveTest(nodeBeans);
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
