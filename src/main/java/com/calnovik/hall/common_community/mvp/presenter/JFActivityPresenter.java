/*
 * Fetches one page at a time from JFActivityModel through CmiHttpManager and drives the view's
 * load-more switch. Results for page 1 go to NoData or ErrorData, while later pages get a message
 * plus an isLoadMore call. The caller supplies each page number, and the presenter keeps no paging
 * state of its own.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.JFBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.JFActivityContranct;
import com.calnovik.hall.common_community.mvp.model.JFActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

/**
 * 积分记录分页: 每页的列表交给SuccessData, 不足10条视为最后一页
 */
public class JFActivityPresenter extends JFActivityContranct.JFActivityPresenter {

    public JFActivityPresenter(JFActivityContranct.JFActivityView mView) {
        this.mView = mView;
        this.mModel = new JFActivityModel();
    }

    @Override
    public void getJF(int page) {
        // When offline, NoNetWork is the only callback and no request is sent, whatever the page.
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        CmiHttpManager.getInstance().commonRequest(mModel.getJF(page), new BaseObserver<Result<JFBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<JFBean> jfBeanResult) {
                // A null body, a null list and an empty list all count as empty. On page 1 the
                // view gets NoData; on a later page it gets a message and load-more is switched
                // off.
                if (jfBeanResult.getData() == null || jfBeanResult.getData().getList() == null
                        || jfBeanResult.getData().getList().size() == 0) {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("已经没有数据了!");
                        mView.isLoadMore(false);
                    }
                    return;
                }
                // Uses a threshold of 10. A page with 10 or more rows keeps load-more on, while a
                // page of 7 rows turns it off and still shows those 7. isLoadMore is called before
                // SuccessData.
                mView.isLoadMore(jfBeanResult.getData().getList().size() >= 10);
                mView.SuccessData(jfBeanResult.getData().getList());
            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page shows ErrorData; a failed later page keeps load-more on, so
                // the same page can be requested again.
                if (page == 1) {
                    mView.ErrorData();
                } else {
                    mView.showErrorMsg(e.getMessage());
                    mView.isLoadMore(true);
                }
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
