/*
 * Loads the featured home data for a view. It checks connectivity first, then sends the model's
 * request through the shared HTTP manager and reports back through the view's callbacks. With no
 * network it calls NoNetWork and sends no request. A null data payload or a failure both end in
 * ErrorData, and only a non-null payload reaches SuccessData. The request's Disposable is passed
 * to addSubscribe from the base presenter.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.HomeBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.JXFragmentContranct;
import com.calnovik.hall.common_community.mvp.model.JXFragmentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

/**
 * 精选首页: 取推荐话题, 结果以HomeBean交给SuccessData
 */
public class JXFragmentPresenter extends JXFragmentContranct.JXFragmentPresenter {

    public JXFragmentPresenter(JXFragmentContranct.JXFragmentView mView) {
        this.mView = mView;
        this.mModel = new JXFragmentModel();
    }

    @Override
    public void getHomeData() {
        // Checking before the request is built means an offline call never reaches the model or
        // the HTTP manager.
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        CmiHttpManager.getInstance().commonRequest(mModel.getHomeData(), new BaseObserver<Result<HomeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<HomeBean> homeBeanResult) {
                // A successful response that carries no data is handled the same way as a failed
                // one.
                if (homeBeanResult.getData() == null) {
                    mView.ErrorData();
                } else {
                    mView.SuccessData(homeBeanResult.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
