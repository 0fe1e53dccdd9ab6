/*
 * Loads messages page by page and deletes them. getMessage decides the result from the page number
 * and the item count. It either fills the list and sets the load-more flag, or shows a no-data or
 * error state on page 1, or shows a message on later pages. deleteMessage tells the view only when
 * the server status matches ConstantConfig.SUCCEEDCODE.
 */
package com.soldetec.www.module_public.mvp.presenter;

import com.soldetec.www.module_public.R;
import com.soldetec.www.module_public.bean.PageBean;
import com.soldetec.www.module_public.config.ConstantConfig;
import com.soldetec.www.module_public.mvp.controller.MessageNotifyController;
import com.soldetec.www.module_public.mvp.model.MessageNotifyModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MessageNotifyPresenter extends MessageNotifyController.MessageNotifyPresenter {
    public MessageNotifyPresenter(MessageNotifyController.MessageNotifyView mView) {
        // Each presenter owns a new MessageNotifyModel; no page counter is kept here, so the
        // caller tracks which page to ask for.
        this.mView = mView;
        mModel = new MessageNotifyModel();
    }

    @Override
    public void getMessage(String type, int page) {
        HttpManager.newInstance().commonRequest(mModel.getMessage(type, page),
                new BaseObserver<Result<PageBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result<PageBean> messageBeanResult) {
                        // Pages with items are shown, then the size picks the flag: 7 items calls
                        // isLoadData(true), and exactly 10 calls isLoadData(false).
                        if (messageBeanResult.getData().getList() != null && messageBeanResult.getData().getList().size() != 0) {
                            mView.setdata(messageBeanResult.getData().getList());
                            if (messageBeanResult.getData().getList().size() < 10) {
                                mView.isLoadData(true);
                            } else {
                                mView.isLoadData(false);
                            }
                        } else {
                            // An empty or null list means no data on page 1, but end-of-list on
                            // later pages, where isLoadData(false) follows the message.
                            if (page == 1) {
                                mView.NoData();
                            } else {
                                mView.showErrorMsg("已是最后数据！");
                                mView.isLoadData(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure on page 1 swaps in the error state. On later pages the loaded
                        // items stay and only the network-error string is shown.
                        if (page == 1) {
                            mView.ErrorData();
                        } else {
                            mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteMessage(String id) {
        HttpManager.newInstance().commonRequest(mModel.deleteMessage(id),
                new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Result deleteBeanResult) {
                        // Reaching onSuccess is not enough: the view is told only when the status
                        // equals ConstantConfig.SUCCEEDCODE, and any other status does nothing.
                        if (deleteBeanResult.getStatus() == ConstantConfig.SUCCEEDCODE) {
                            mView.deleteMessageSuccess(id);
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Any failure shows the same network-error string, whatever the exception
                        // holds.
                        mView.showErrorMsg(AppUtils.getContext().getResources().getString(R.string.network_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
