/*
 * Loads one page of practice items and updates the view's paged list. On page 1, a null result
 * uses the error screen and an empty result uses the empty screen. On later pages these show a
 * message and stop further loading. A successful page reports whether more may follow. Any failure
 * goes to ErrorData, whatever the page number.
 */
package com.calnovik.hall.module_testing.mvp.presenter;

import com.calnovik.hall.module_testing.R;
import com.calnovik.hall.module_testing.bean.PracticeBean;
import com.calnovik.hall.module_testing.mvp.contranct.PracticeItemContranct;
import com.calnovik.hall.module_testing.mvp.model.PracticeItemModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * @ Description:练习页面
 */
public class PracticeItemPresenter extends PracticeItemContranct.PracticeItemPresenter {
    public PracticeItemPresenter(PracticeItemContranct.PracticeItemView mView) {
        this.mView=mView;
        mModel=new PracticeItemModel();
    }

    @Override
    public void getPracticeListData(String id, int pageNumber, int pageSize) {
        HttpManager.newInstance().commonRequest(mModel.getPracticeListData(id, pageNumber, pageSize), new BaseObserver<Result<PracticeBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<PracticeBean> practiceBeanResult) {
                // A null result is handled like a network error, but it arrives through onSuccess,
                // so the page number still decides how it is shown.
                if(practiceBeanResult==null){
                    if(pageNumber==1) {
                        mView.ErrorData();
                    }else{
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        mView.isLoadData(false);
                    }
                }else if(practiceBeanResult.getData()==null||practiceBeanResult.getData().getList()==null||practiceBeanResult.getData().getList().size()==0){
                    // Covers a null data object, a null list or an empty list. Page 1 shows the
                    // empty state; later pages show the end-of-data message.
                    if(pageNumber==1) {
                        mView.NoData();
                    }else{
                        mView.showErrorMsg("已是最后数据！");
                        mView.isLoadData(false);
                    }
                }else {
                    mView.SuccessPractice(practiceBeanResult.getData().getList());
                    // Fewer than 10 items marks the last page. For example, 4 items gives
                    // isLoadData(false) and 10 gives true. The threshold is fixed and is not taken
                    // from pageSize.
                    if(practiceBeanResult.getData().getList().size()<10){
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
                // Unlike the null-result branch, a failure shows ErrorData on every page,
                // including later ones.
                mView.ErrorData();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
