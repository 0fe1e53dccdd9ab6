/*
 * Sends the college community screen's requests through XYFragmentModel and turns each reply into
 * calls on the view. Each public method asks the model for a request, passes it to
 * HttpManager.commonRequest with an anonymous BaseObserver, and hands the subscription to
 * addSubscribe, which is shared by all requests of this presenter. The constructor must set mView
 * and mModel before any request is made, because every callback reads mView and every method casts
 * mModel to XYFragmentModel. Only getCollegeData and getCollegePostList check connectivity first
 * and report NoNetWork without sending; the attention, praise and stick requests are sent without
 * that check.
 */
package com.calnovik.hall.common_community.mvp.presenter;

import com.calnovik.hall.common_community.bean.CollegeDataBean;
import com.calnovik.hall.common_community.bean.CollegePostListBean;
import com.calnovik.hall.common_community.bean.StickDataBean;
import com.calnovik.hall.common_community.mvp.contranct.XYFragmentContranct;
import com.calnovik.hall.common_community.mvp.model.XYFragmentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.phone.NetUtil;

import io.reactivex.disposables.Disposable;

public class XYFragmentPresenter extends XYFragmentContranct.XYFragmentPresenter {
    /**
     * Binds the given view and creates a new XYFragmentModel; every request method below casts
     * mModel back to that concrete type, so a different model type would fail with a
     * ClassCastException.
     */
    public XYFragmentPresenter(XYFragmentContranct.XYFragmentView mView) {
        this.mView = mView;
        this.mModel = new XYFragmentModel();
    }

    @Override
    public void setAttention(String type, String targetId) {
        // On success the view first gets the server's own message through showErrorMsg and then
        // setAttentionSuccess; any failure shows one fixed busy text, and setAttentionSuccess is
        // not called.
        HttpManager.newInstance().commonRequest(((XYFragmentModel) mModel).setAttention(type, targetId),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        mView.showErrorMsg(result.getMsg());
                        mView.setAttentionSuccess();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg("服务器繁忙,请稍后重试!");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Passes the Disposable to addSubscribe, the presenter's shared record of
                        // its running requests; every observer in this class does the same in
                        // onSubscribe.
                        addSubscribe(d);

                    }

                });
    }

    @Override
    public void getCollegeData() {
        // Without a connection no request is made, and NoNetWork is the only call the view
        // receives.
        if (!NetUtil.isConnected(AppUtils.getContext())){
            mView.NoNetWork();
            return;
        }
        HttpManager.newInstance().commonRequest(((XYFragmentModel)mModel).getCollegeData(),
                new BaseObserver<Result<CollegeDataBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CollegeDataBean> result) {
                        // A null reply or null data shows the error state instead of reading
                        // fields that are not there; otherwise info and class_list are passed to
                        // the view in one call.
                        if (result==null||result.getData()==null){
                            mView.ErrorData();
                        }else {
                            mView.getCollegeData(result.getData().getInfo(),result.getData().getClass_list());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed request gives the same error state as an empty reply, so the
                        // view cannot tell the two apart.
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

    @Override
    public void getCollegePostList(int page) {
        if (!NetUtil.isConnected(AppUtils.getContext())){
            mView.NoNetWork();
            return;
        }
        // Page 1 is the first load and later pages are load-more. Each outcome chooses between the
        // full-screen ErrorData state on page 1 and, on later pages, a message plus an isLoadMore
        // flag.
        HttpManager.newInstance().commonRequest(((XYFragmentModel)mModel).getCollegePostList(page),
                new BaseObserver<Result<CollegePostListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CollegePostListBean> result) {
                        // Unlike getCollegeData, this does not check result itself for null.
                        // Missing data on page 1 shows the error state; on page 2 or later it
                        // shows a busy message and leaves load-more on (true), so the user can
                        // pull again to retry.
                        if (result.getData()==null){
                            if (page==1){
                                //加载初始化数据
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                                //加载更多
                                mView.isLoadMore(true);
                            }
                        }else {
                            // An empty or null list on page 1 only shows a no-posts message and
                            // does not touch the load-more flag; on a later page it also turns
                            // load-more off.
                            if (result.getData().getList()==null||result.getData().getList().size()==0){
                                if (page==1){
                                    mView.showErrorMsg("暂时没有帖子!");
                                }else {
                                    //加载更多
                                    mView.showErrorMsg("已经没有数据了!");
                                    mView.isLoadMore(false);
                                }
                            }else {
                                // The model asks for 5 a page. A short page, e.g. 3 items, is
                                // treated as the last and turns load-more off. Exactly 5 leaves
                                // it on, so a final full page costs one more request that comes
                                // back empty.
                                if (result.getData().getList().size()<5){
                                    //加载更多
                                    mView.isLoadMore(false);
                                }else {
                                    mView.isLoadMore(true);
                                }
                                // The flag is set before the list is passed, so the view already
                                // knows whether more pages exist when it appends these items.
                                mView.getCollegePostListData(result.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failure follows the missing-data case: page 1 shows the error state, and
                        // later pages show the exception's message and keep load-more on.
                        if (page==1){
                            //加载初始化数据
                            mView.ErrorData();
                        }else {
                            mView.showErrorMsg(e.getMessage());
                            //加载更多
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

    @Override
    public void setPraise(String type, String postId) {
        // Same flow as setAttention: the server message is shown, then setPraiseSuccess; a failure
        // shows the fixed busy text only.
        HttpManager.newInstance().commonRequest(((XYFragmentModel) mModel).setPraise(type, postId),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {

                        mView.showErrorMsg(result.getMsg());

                        mView.setPraiseSuccess();

                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg("服务器繁忙,请稍后重试!");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    @Override
    public void getStickData(String sid, String type) {
        // The stick list reaches the view only when both the reply and its data are non-null;
        // otherwise the view gets no call at all and keeps what it already shows.
        HttpManager.newInstance().commonRequest(((XYFragmentModel) mModel).getStickData(sid, type),
                new  BaseObserver<Result<StickDataBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<StickDataBean> result) {
                        if (result!=null&&result.getData()!=null){
                            mView.getStickSuccess(result.getData().getList());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Only a failed request produces a message here; an empty reply stays
                        // silent.
                        mView.showErrorMsg("服务器繁忙,请稍后重试!");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }
}
