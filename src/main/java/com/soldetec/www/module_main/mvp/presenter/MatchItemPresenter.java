/*
 * Loads a banner and a paged, filtered course list, sending each request from the model through
 * HttpManager and pushing the results back to the view. Paging is driven by the caller's page
 * number. Page 1 decides the state of the whole screen (data, empty or error). Later pages only
 * add rows or show a message. isLoadData tells the view whether it may request another page.
 */
package com.soldetec.www.module_main.mvp.presenter;

import android.util.Log;

import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.bean.BannerBean;
import com.soldetec.www.module_main.bean.MatchItemListBean;
import com.soldetec.www.module_main.mvp.contranct.MatchItemContranct;
import com.soldetec.www.module_main.mvp.module.MatchItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MatchItemPresenter extends MatchItemContranct.MatchItemPresenter {

    public MatchItemPresenter(MatchItemContranct.MatchItemView mView) {
        this.mView = mView;
        this.mModel = new MatchItemModel();
    }

    @Override
    public void  getBannser(String categoryID){

        HttpManager.newInstance()
                .commonRequest(mModel.getBannser(categoryID), new BaseObserver<Result<BannerBean>>( AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<BannerBean> bannerBeanResult) {

                        // Only a non-null data block reaches the view. onFail does nothing, so
                        // failures and empty payloads leave the banner as it was.
                        if(bannerBeanResult.getData()!=null){
                            mView.SuccessBannser(bannerBeanResult.getData().getList());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {

                    }


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * totalSize is only passed on to the model. page is read again inside the callbacks to choose
     * between reporting on the whole screen and reporting inline.
     */
    @Override
    public void getItemData(String grade_id, String subject_id, String course_prop_id, String category_id, String is_institution, String course_name, String order_by, int page, final String totalSize) {


        HttpManager.newInstance()
                .commonRequest(mModel.getItemData(grade_id,subject_id,course_prop_id,category_id,is_institution,course_name,order_by,page, totalSize),new BaseObserver<Result<MatchItemListBean>>( AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<MatchItemListBean> matchListBeanResult) {
                        if (matchListBeanResult == null) {
                            // A null result on page 1 means nothing is on screen, so the whole
                            // view switches to its error state. On a later page the rows already
                            // loaded stay, a message is shown, and paging is turned off.
                            if (page == 1) {
                                mView.ErrorData();
                            }else{
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }
                        }else{
                            // An empty page 1 shows the empty state. An empty later page means the
                            // previous page was the last, so paging is turned off. Example: 20
                            // rows arrive over pages 1 and 2, then page 3 returns 0 rows, giving a
                            // message and isLoadData(false).
                            if (matchListBeanResult.getData() == null || matchListBeanResult.getData().getList() == null || matchListBeanResult.getData().getList().size() == 0) {
                                if (page == 1) {
                                    mView.NoData();
                                }   else {
                                    mView.showErrorMsg("已是最后数据！");
                                    mView.isLoadData(false);
                                }
                            }else{

                                mView.SuccessData(matchListBeanResult.getData().getList());
                                Log.e("获取的大小111",""+matchListBeanResult.getData().getList().size());
                                // Ten rows count as a full page. With 10 rows, isLoadData(true)
                                // lets the view ask for the next page. With 7 rows it is false,
                                // because a short page can only be the last.
                                if(matchListBeanResult.getData().getList().size()<10){
                                    mView.isLoadData(false);
                                }else{
                                    mView.isLoadData(true);
                                }
                            }
                        }

                    }
                    @Override
                    public void onFail(ApiException e) {

                        // Nothing is reported when no view is attached.
                        if (mView == null) {
                            return;
                        }

                        // 1003, 1002 and 1000 are shown as "no network"
                        if (e.getErrorCode() == ApiException.HTTP_ERROR
                                || e.getErrorCode() == ApiException.NETWORK_ERROR
                                || e.getErrorCode() == ApiException.UNKNOWN) {
                            mView.NoNetWork();
                        } else {
                            // Other error codes follow the same page rule as a null result, but
                            // isLoadData is not changed here.
                            if (page == 1) {
                                mView.ErrorData();
                            }else{
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                            }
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
