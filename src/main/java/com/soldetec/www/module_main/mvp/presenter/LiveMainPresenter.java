/*
 * Loads a live-course list and a token list for a live screen, passing each request from the model
 * to HttpManager and turning the outcome into calls on the view. getCurrentListMain takes a flag
 * that switches between a visible load with a loading dialog and a silent reload. getBjyToken
 * always opens a dialog and closes it in both outcomes. The constructor sets the view and a new
 * LiveMainModel, so both fields exist before any request is made.
 */
package com.soldetec.www.module_main.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_main.bean.BjyTokenBean;
import com.soldetec.www.module_main.bean.LiveMianListData;
import com.soldetec.www.module_main.mvp.contranct.LiveMainContranct;
import com.soldetec.www.module_main.mvp.module.LiveMainModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class LiveMainPresenter extends LiveMainContranct.LiveMainPresenter {

    public LiveMainPresenter(LiveMainContranct.LiveMainView mView) {
        this.mView = mView;
        this.mModel = new LiveMainModel();
    }

    @Override
    public void getCurrentListMain( String category_id ,String type,boolean parse) {

        Log.e("这个是请求的数据",category_id+"--"+type);

        // When parse is false the load is visible: a dialog opens here, and both callbacks must
        // close it. When it is true no dialog opens, so neither callback closes one.
        if(!parse){
            mView.showLoadV("请稍等...");
        }

        HttpManager.newInstance().
                commonRequest(mModel.getCurrentListMain(category_id,type), new BaseObserver<LiveMianListData>(
                        AppUtils.getContext()) {
                    @Override
                    public void onSuccess(LiveMianListData data) {

                        if (!parse){ mView.closeLoadV();  }
                        mView.SuccessData(data);

                    }

                    @Override
                    public void onFail(ApiException e) {

                        // Visible loads show the server's message as text. Silent loads report
                        // through ErrorData instead, leaving the view to show its own error state.
                        if (!parse){
                            mView.closeLoadV();
                            mView.showErrorMsg(e.getMessage());
                        }else {
                            mView.ErrorData();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                });

    }
    //获取token
    @Override
    public void getBjyToken(String bjy_id, boolean isInitToken) {

        mView.showLoadV("请求中.....");
        HttpManager.newInstance().
                commonRequest(mModel.getBjyToken(bjy_id,isInitToken), new BaseObserver<Result<BjyTokenBean>>(
                        AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<BjyTokenBean> data) {
                        mView.closeLoadV();
                        // A successful call can still carry no payload. A null result or null data
                        // is shown as a failure message rather than passed on.
                        if (data == null || data.getData() == null) {
                            mView.showErrorMsg("获取失败");
                            return;
                        }
                        // isInitToken is returned unchanged, so the view can tell which kind of
                        // request this answer belongs to.
                        mView.SuccessBjyToken(data.getData().getList(),isInitToken);

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                });

    }
}
