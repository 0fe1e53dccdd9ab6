/*
 * Fetches the node list for a section and the retry data through HttpManager, and passes each
 * outcome to the view. The constructor fills the mView and mModel fields inherited from the
 * contract class. Both request methods build their observable from mModel and call back into
 * mView, so both fields must be set before either request runs.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import android.util.Log;

import com.calnovik.hall.module_testing.bean.AgainBean;
import com.calnovik.hall.module_testing.bean.NodeBean;
import com.calnovik.hall.module_testing.mvp.contranct.SectionItemContranct;
import com.calnovik.hall.module_testing.mvp.model.SectionItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SectionItemPresenter extends SectionItemContranct.SectionItemPresenter {

    public SectionItemPresenter(SectionItemContranct.SectionItemView mView) {
        this.mView = mView;
        mModel = new SectionItemModel();
    }

    @Override
    public void getSectionItemData(String userId,String sectionId) {

        Log.e("章节练习",userId+"***"+sectionId);

        // The model call takes sectionId before userId, which is the reverse of this method's
        // parameter order.
        HttpManager.newInstance()
                .commonRequest(mModel.getSectionItemData(sectionId,userId), new BaseObserver<List<NodeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(List<NodeBean> bean) {
                        // A null list and an empty list both go to NoData, so getSuccessData only
                        // ever receives a list with at least one node.
                        if (bean==null || bean.size()==0){
                            mView.NoData();
                            return;
                        }

                        mView.getSuccessData(bean);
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

    @Override
    public void getAgainData(String id) {
        HttpManager.newInstance()
                .commonRequest(mModel.getAgainData(id), new BaseObserver<Result<AgainBean>>(AppUtils.getContext()) {
                    // The Result is unwrapped here, and its inner data goes to the view without a
                    // check.
                    @Override
                    public void onSuccess(Result<AgainBean> result) {
                        mView.SuccessAgain(result.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure also reports through SuccessAgain, with a freshly constructed
                        // AgainBean. The view gets one callback for both outcomes, so it must cope
                        // with a bean that holds only default field values.
                        mView.SuccessAgain(new AgainBean());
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
