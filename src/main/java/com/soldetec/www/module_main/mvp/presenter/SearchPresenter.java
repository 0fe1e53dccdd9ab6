/*
 * Searches courses in pages, with two requests that return the same item type. getIndexItem
 * searches by name only. getItemData adds grade, subject, category, ordering and style filters.
 * Both send rows to SuccessIndexItemData and use isLoadData to tell the view whether another page
 * exists. Page 1 chooses the state of the screen, and later pages only show messages. The two
 * differ in when isLoadData is set and in how a failure on a later page affects it.
 */
package com.soldetec.www.module_main.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.CourseItemListBean;
import com.soldetec.www.module_main.mvp.contranct.SearchContranct;
import com.soldetec.www.module_main.mvp.module.SearchModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class SearchPresenter extends SearchContranct.SearchPresenter{

    public SearchPresenter(SearchContranct.SearchView mView) {
        this.mView = mView;
        this.mModel = new SearchModel();
    }

    @Override
    public void getIndexItem(String course_name,int page) {
        HttpManager.newInstance()
                .commonRequest(mModel.getIndexItem(course_name,page),new BaseObserver<Result<CourseItemListBean>>( AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CourseItemListBean> courseItemListBeanResult) {

                        // An empty page 1 means there are no results at all, and an empty later
                        // page means the end was reached. Unlike getItemData, this path does not
                        // turn paging off, so the view keeps the flag it last received.
                        if(courseItemListBeanResult.getData() == null || courseItemListBeanResult.getData().getList() == null || courseItemListBeanResult.getData().getList().size() == 0){
                            if(page == 1){
                                mView.NoData();
                            }else{
                                mView.showErrorMsg("已经是最后一页了！");
                            }
                        }else{
                            // The flag is set before the rows are delivered. A page of 10 rows
                            // keeps paging on, and fewer rows mark the last page; for example, 4
                            // rows set it to false.
                            if(courseItemListBeanResult.getData().getList().size()<10){
                                mView.isLoadData(false);
                            }else{
                                mView.isLoadData(true);
                            }
                            mView.SuccessIndexItemData(courseItemListBeanResult.getData().getList());
                        }



                    }

                    @Override
                    public void onFail(ApiException e) {

                        // A failed later page sets isLoadData(true), which leaves paging on so the
                        // view may ask for that page again.
                        if(page == 1){
                            mView.ErrorData();
                        }else{
                            mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                            mView.isLoadData(true);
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

    @Override
    public void getItemData(String grade_id, String subject_id, String course_prop_id, String category_id, String is_institution, String course_name, int page, String order_by, String course_style, final String totalSize) {
        HttpManager.newInstance()
                .commonRequest(mModel.getItemData(grade_id,subject_id,course_prop_id,category_id,is_institution,course_name,page,order_by,course_style,totalSize),new BaseObserver<Result<CourseItemListBean>>( AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<CourseItemListBean> courseListBeanResult) {
                        // A null result is treated as an error. On page 1 the whole screen shows
                        // its error state. On a later page a network message is shown and paging
                        // is turned off.
                        if (courseListBeanResult == null) {
                            if (page == 1) {
                                mView.ErrorData();
                            }else{
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        }else{
                            if (courseListBeanResult.getData() == null || courseListBeanResult.getData().getList() == null || courseListBeanResult.getData().getList().size() == 0) {
                                if (page == 1) {
                                    mView.NoData();
                                }   else {
                                    mView.showErrorMsg("已是最后数据！");
                                    mView.isLoadData(false);
                                }
                            }else{

                                // Rows are delivered first and the flag is set after, the reverse
                                // of the order in getIndexItem.
                                mView.SuccessIndexItemData(courseListBeanResult.getData().getList());
                                Log.e("获取的大小111",""+courseListBeanResult.getData().getList().size());
                                if(courseListBeanResult.getData().getList().size()<10){
                                    mView.isLoadData(false);
                                }else{
                                    mView.isLoadData(true);
                                }
                            }
                        }

                    }
                    @Override
                    public void onFail(ApiException e) {

                        if (mView == null) {
                            return;
                        }
                        // Failures here ignore the error code and leave isLoadData alone, so
                        // paging stays as it was after a later page fails.
                        if (page == 1) {
                            mView.ErrorData();
                        }else{
                            mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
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
}
