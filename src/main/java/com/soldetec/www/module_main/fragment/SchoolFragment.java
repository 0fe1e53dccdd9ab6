/*
 * Opens a school information page in a web view, using the newest item of a news list request.
 * While the request runs, a loading dialog is shown. On success it builds a page address from the
 * first item's id and opens it through WebManager. A hook in that page can route to a course
 * detail screen. The request's Disposable is kept so that destroying the view can cancel it and
 * close the dialog.
 */
package com.soldetec.www.module_main.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.NewsItemData;
import com.soldetec.www.module_main.bean.NewsListBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.fragment.LazyFragment;
import com.wb.baselib.bean.Result;
import com.wb.baselib.event.RxBus;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.webview.WebManager;
import com.wb.baselib.webview.WebViewCallback;
import com.wb.baselib.webview.WebViewClient;

import io.reactivex.disposables.Disposable;

public class SchoolFragment extends LazyFragment {
    private WebView mWeb;
    /**
     * Set in onSubscribe, and checked in onDestroyViewLazy to cancel a request that is still
     * running.
     */
    private Disposable mInfoDisposable;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.main_school_layout);
        mWeb = getViewById(R.id.school_wb);
        // onSuccess, onFail and onDestroyViewLazy close this dialog, so every outcome of getInformation must
        // call hidLoadDiaLog.
        showLoadDiaLog("获取数据...");
        getInformation();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        RxBus.getIntanceBus().unSubscribe(this);
        // If the request is still running, disposing it stops onSuccess and onFail from being
        // called, so the dialog must be closed here; a request that already finished has closed it
        // itself.
        if (mInfoDisposable != null && !mInfoDisposable.isDisposed()) {
            mInfoDisposable.dispose();
            hidLoadDiaLog();
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    private void getInformation() {
        // Fetches page 1 of the list for the argument "3"; only its first entry is used.
        HttpManager.newInstance().commonRequest(HttpManager.
                        newInstance().getService(MainApiService.class).getInformationList("3", 1),
                new BaseObserver<Result<NewsListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<NewsListBean> newsListDataResult) {
                        hidLoadDiaLog();
                        // Each level can be null or empty; in any of those cases no page is opened
                        // and only the dialog has been closed.
                        if (newsListDataResult != null && newsListDataResult.getData() != null &&
                                newsListDataResult.getData().getData() != null && newsListDataResult.getData().getData().size() != 0) {
                            NewsItemData data = newsListDataResult.getData().getData().get(0);
                            setWebView("http://h5.school.example/outside/schoolinfo.html?id=" + data.getId());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        hidLoadDiaLog();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mInfoDisposable = d;
                    }
                });
    }

    private void setWebView(String url) {
        // The MidCall pairs a URL fragment with a script name; onWebClose receives a courseId and
        // opens the "/course/info" route, passing it as course_id converted to a string.
        WebManager.build(getActivity()).addMidCall(new WebViewClient.MidCall("detailspage?id=", "ceshi()"), new WebViewCallback.WebCallback() {
            @Override
            public void onWebClose(String callback_data, String url, String courseId) {
                ARouter.getInstance().build("/course/info")
                        .withString("course_id", "" + courseId).navigation();
            }
        }).openWeb(url, "资讯");
    }


}
