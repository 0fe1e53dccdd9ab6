/*
 * Fetches one page of followed topics and tells the view what to show and whether more pages may
 * follow. A missing or empty list means "no data" on page 1 and "end of list" on later pages. A
 * page of 10 or more items keeps loading more turned on. Failures split the same way: page 1 shows
 * the error state, and later pages show a toast. The page number comes from the caller, which owns
 * and advances it.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.MyattentionBean;
import com.calnovik.hall.common_community.http.CmiHttpManager;
import com.calnovik.hall.common_community.mvp.contranct.MyAttentionActivityContranct;
import com.calnovik.hall.common_community.mvp.model.MyAttentionActivityModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

/**
 * 我关注的话题(全部), 分页; 不足10条视为最后一页
 */
public class MyAttentionActivityPresenter extends MyAttentionActivityContranct.MyAttentionActivityPresenter {

    public MyAttentionActivityPresenter(MyAttentionActivityContranct.MyAttentionActivityView mView) {
        this.mView = mView;
        this.mModel = new MyAttentionActivityModel();
    }

    @Override
    public void getMyAttentionData(int page) {
        if (!NetUtil.isConnected(AppUtils.getContext())) {
            mView.NoNetWork();
            return;
        }
        CmiHttpManager.getInstance().commonRequest(mModel.getMyAttentionData(page), new BaseObserver<Result<MyattentionBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<MyattentionBean> result) {
                // Null data, a null list and an empty list all take this path, so SuccessData is
                // never called with an empty page.
                if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() == 0) {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("已经没有数据了!");
                        mView.isLoadMore(false);
                    }
                    return;
                }
                // For example, a page of 10 items turns loading more on and a page of 7 turns it
                // off. The flag is set before the items are handed to the view.
                mView.isLoadMore(result.getData().getList().size() >= 10);
                mView.SuccessData(result.getData().getList());
            }

            @Override
            public void onFail(ApiException e) {
                if (page == 1) {
                    mView.ErrorData();
                } else {
                    mView.showErrorMsg(e.getMessage());
                    // Load-more stays on after a failed later page so the user can pull again.
                    // MyAttentionActivity advances its page only on success, so it asks for the
                    // same page again.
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
