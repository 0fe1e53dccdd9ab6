/*
 * Fetches a paged course list for a dictionary id, plus a teacher list, through HttpManager and
 * turns each response or failure into calls on the view given to the constructor. The constructor
 * stores that view in the inherited mView field and creates the model in mModel, and both
 * callbacks read those fields. Paging decisions depend on the page argument. Page 1 maps problems
 * to full-screen states such as ErrorData or NoData, while later pages show a message and pass
 * false to isLoadData.
 */
package com.soldetec.www.module_main.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.ClassFlyTxtBean;
import com.soldetec.www.module_main.bean.TeacherListBean;
import com.soldetec.www.module_main.mvp.contranct.ClassFlyContranct;
import com.soldetec.www.module_main.mvp.module.ClassFlyModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class ClassFlyPresenter extends ClassFlyContranct.ClassFlyPresenter{
    /**
     * Both fields must be set before any request method runs, because the request is built from
     * mModel and every callback reports to mView.
     */
    public ClassFlyPresenter(ClassFlyContranct.ClassFlyView mView) {
        this.mView = mView;
        mModel=new ClassFlyModel();
    }


    @Override
    public void getClassFlyTxtData(String dictionary_id, final int page) {
        // The page value is captured as final so the observer callbacks can branch on it after the
        // response arrives.
        HttpManager.newInstance().commonRequest(mModel.getClassFlyTxtData(dictionary_id,page), new BaseObserver<Result<ClassFlyTxtBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<ClassFlyTxtBean> classflyTxtBeanResult) {
                // A null result counts as a failed load. Page 1 gets the error state, and later
                // pages get the network error text with load-more switched off.
                if(classflyTxtBeanResult == null){
                    if(page == 1){
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else {
                    if(mView == null){
                        return;
                    }
                    // A null or empty course list means page 1 has no content at all, or a later
                    // page has run past the end, which shows a fixed message and stops loading
                    // more.
                    if(classflyTxtBeanResult.getData().getCourse_list() == null || classflyTxtBeanResult.getData().getCourse_list().size()==0){
                        if(page == 1){
                            mView.NoData();
                        }else {
                            mView.showErrorMsg("已是最后数据！");
                            mView.isLoadData(false);
                        }
                    }else {
                        // Items reach SuccessList before the paging flag is set. For example, a
                        // page of 7 items is shown and then isLoadData(false) ends paging, while
                        // exactly 10 items leave it open.
                        mView.SuccessList(classflyTxtBeanResult.getData().getCourse_list());
                        Log.e("获取的大小111",classflyTxtBeanResult.getData().getCourse_list().size()+"");
                        // a page holds 10 items; fewer means there is nothing more to load
                        if(classflyTxtBeanResult.getData().getCourse_list().size()<10){
                            mView.isLoadData(false);
                        }else {
                            mView.isLoadData(true);
                        }
                    }
                }

            }

            @Override
            public void onFail(ApiException e) {
                if(mView == null){
                    return;
                }
                // 1000, 1002 and 1003 are reported as a missing network connection
                if(e.getErrorCode()==ApiException.HTTP_ERROR||e.getErrorCode()==ApiException.NETWORK_ERROR||e.getErrorCode()==ApiException.UNKNOWN){
                    mView.NoNetWork();
                }else {
                    // Other error codes follow the page rule. Unlike the null-result path, the
                    // later-page branch here leaves the load-more flag unchanged.
                    if(page == 1){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getIndexTeacherList() {
        // The teacher list is read from the result's data and handed straight to SuccessTeacher.
        // Every failure shows ErrorData, without the network-specific branch used for course
        // pages.
        HttpManager.newInstance().commonRequest(mModel.getIndexTeacherList(), new BaseObserver<Result<TeacherListBean>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(Result<TeacherListBean> listResult) {
                if(mView == null){
                    return;
                }
                 mView.SuccessTeacher(listResult.getData().getList());
            }

            @Override
            public void onFail(ApiException e) {
                if(mView == null){
                    return;
                }
                mView.ErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
