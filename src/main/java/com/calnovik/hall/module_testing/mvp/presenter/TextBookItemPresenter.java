/*
 * Loads one page of the textbook list for a class and tells the view both the items and whether
 * more pages may follow. The page number decides how errors are shown. On page 1 a problem
 * replaces the screen with an error or empty state. On a later page the view keeps what it already
 * shows, gets a message, and loading more is switched off.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.TextBookItemBean;
import com.calnovik.hall.module_testing.mvp.contranct.TextBookItemContranct;
import com.calnovik.hall.module_testing.mvp.model.TextBookItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class TextBookItemPresenter extends TextBookItemContranct.TextBookItemPresenter {

    public TextBookItemPresenter(TextBookItemContranct.TextBookItemView mView) {
        this.mView = mView;
        mModel = new TextBookItemModel();
    }

    @Override
    public void getTextBookListData(String classId,int page) {

        HttpManager.newInstance()
                .commonRequest(mModel.getTextBookListData(classId,page), new BaseObserver<Result<TextBookItemBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<TextBookItemBean> result) {

                        if (result==null){
                            // For example, a null Result on page 3 calls showErrorMsg with the
                            // network_error string and isLoadData(false), leaving the existing
                            // rows on screen.
                            if (page==1){
                                mView.ErrorData();
                            }else{
                                mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                                mView.isLoadData(false);
                            }

                            return;
                        }

                        // An empty page is detected at three levels: missing outer data, missing
                        // inner list, or a list of size zero.
                        if (result.getData()==null || result.getData().getData()==null || result.getData().getData().size()==0){
                            if (page==1){
                                mView.NoData();
                            }else{
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(false);
                            }

                            return;
                        }

                        mView.SuccessTextBook(result.getData().getData());

                        // Ten items is the threshold for a full page. A page of 7 items turns
                        // loading off. A page of 10 leaves it on. If the final page holds exactly
                        // 10 items, the next request comes back empty and ends in the last-data
                        // message branch above.
                        if (result.getData().getData().size()<10){
                            mView.isLoadData(false);
                        }else{
                            mView.isLoadData(true);
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A request failure calls ErrorData on any page, unlike a null Result, so
                        // a failure while loading page 2 shows the full error state.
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

}
