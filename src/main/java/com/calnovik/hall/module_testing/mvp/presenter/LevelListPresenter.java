/*
 * Loads one page of level items and maps each outcome onto the view's paged-list calls. On page 1,
 * outcomes use the full-screen ErrorData and NoData states. On later pages they show a message
 * instead, and on a null result or an empty page they also set isLoadData to false to stop loading
 * more. A successful page decides from its size whether more may be loaded.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import android.util.Log;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.LevelItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.LevelListContract;
import com.calnovik.hall.module_testing.mvp.model.LevelListModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * @ Description:等级list
 */
public class LevelListPresenter extends LevelListContract.LevelListPresenter {
    public LevelListPresenter(LevelListContract.LevelListView mView) {
        this.mView=mView;
        mModel=new LevelListModel();
    }

    @Override
    public void getLevelList(String id, String type,int pageCount, int page) {
        HttpManager.newInstance().commonRequest(mModel.getLevelList(id,type,pageCount,page), new BaseObserver<Result<LevelItemBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<LevelItemBean> levelItemBeanResult) {
                // A null result is handled like a network failure: an error screen on page 1,
                // otherwise a message and no further loading.
                if(levelItemBeanResult==null){
                    if(page==1) {
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else if(levelItemBeanResult.getData().getData()==null||levelItemBeanResult.getData().getData().size()==0){
                    // Reached when the inner list is null or empty. On page 1 this means there is
                    // no data at all; on a later page it means the previous page was the last.
                    if(page==1) {
                        mView.NoData();
                    }else{
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                }else{
                    mView.SuccessData(levelItemBeanResult.getData().getData());
                    Log.e("获取的大小111",""+levelItemBeanResult.getData().getData().size());
                    // A page with fewer than 10 items is treated as the last page. For example, 7
                    // items gives isLoadData(false), while exactly 10 gives true, so the next
                    // request may come back empty and land in the branch above. The threshold is a
                    // fixed 10 and does not read pageCount.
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
                // On a later page a failure only shows the network error message; isLoadData is
                // not called here.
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
