/*
 * Lets a logged-in user apply for one-to-one lessons. onCreate sets the layout and then runs
 * initView, setListener and processLogic in that order, so the views exist before listeners are
 * attached to them. initView fills the form from the stored login info and loads an H5 page into
 * the WebView. Submitting posts the four fields through HttpManager. A status of 200 marks the
 * stored user with is_1v1 "1", so later visits open the form in edit mode with the earlier answers
 * filled in.
 */
package com.soldetec.www.module_main.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soldetec.www.module_main.R;
import com.soldetec.www.module_main.api.MainApiService;
import com.soldetec.www.module_main.bean.BannerBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.user.AppLoginUserInfoUtils;
import com.wb.baselib.view.TopBarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请1v1
 */
@Route(path = "/main/apply1v1")

public class ApplyOneToOneActivity extends BaseActivity {
    private TopBarView mTopBar;

    private EditText mName;
    private EditText mMobile;
    private EditText mClassify;
    private EditText mGoal;

    private TextView mSubmit;
    private LinearLayout mInfoLayout;

    /**
     * Shows the H5 page that setWebView loads. Only http and https links followed inside it are
     * opened.
     */
    private WebView mWeb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_applyonetoone_layout);
        initView(savedInstanceState);
        setListener();
        processLogic(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWeb = (WebView) getViewById(R.id.apply_wb);
        mTopBar = (TopBarView) getViewById(R.id.apply_tb);

        mName = (EditText)getViewById(R.id.name);
        mMobile = (EditText)getViewById(R.id.mobile);
        mClassify = (EditText)getViewById(R.id.classify);
        mGoal = (EditText)getViewById(R.id.goal);

        mSubmit = (TextView)getViewById(R.id.submit);
        mInfoLayout = (LinearLayout)getViewById(R.id.info_layout);

        // The phone is masked as the first three digits, four stars and digits 8 to 11, so
        // 12345678901 shows as 123****8901. A phone shorter than 11 characters is shown as it is.
        if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null){
            String mobile = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone();
            mMobile.setText(mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0,3) + "****" + mobile.substring(7,11));
        }


            // For a user already flagged with is_1v1 "1", the button reads 修改 and all four fields
            // are prefilled from the stored profile instead of starting empty.
            if(AppLoginUserInfoUtils.getInstance().getUserLoginInfo() != null && AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getIs_1v1().equals("1")){

                mSubmit.setText("修改");
                String mobile = AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone();
                mMobile.setText(mobile == null || mobile.length() < 11 ? mobile : mobile.substring(0,3) + "****" + mobile.substring(7,11));
                mName.setText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserRealName());
                mGoal.setText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getGoal());
                mClassify.setText(AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getLanguage());
            }


        // This page is loaded whatever the user's state, after the form fields are set.
        setWebView("http://h5.example/outside/biunique.html");
    }

    @Override
    protected void setListener() {

        mTopBar.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                // Top bar action 2 closes the page. Any other action is ignored.
                if(action == 2){
                    finish();
                }
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission needs all four fields to be non-empty. Whitespace counts as content,
                // so a name of " " passes this check.
                if(!(mName.getText().toString().length()  == 0) &&
                        !(mMobile.getText().toString().length()  == 0) &&
                        !(mClassify.getText().toString().length() == 0) &&
                        !(mGoal.getText().toString().length() == 0)){
                    userApply1v1();
                }else{
                    showShortToast("请填写信息");
                }
            }
        });
    }

    /**
     * 预约请求
     */

    public void userApply1v1() {
        // The loading dialog opened here is hidden in both onSuccess and onFail. A response whose
        // status is not 200 just closes it with no toast.
        showLoadDiaLog("预约中...");
        Map<String, String> maps = new HashMap<>();

        maps.put("real_name", mName.getText().toString());
        maps.put("language", mClassify.getText().toString());
        maps.put("learning_goal", mGoal.getText().toString());
        // A masked phone (123****8901) stands for the stored number, which is sent instead.
        maps.put("mobile", mMobile.getText().toString().contains("*") ? AppLoginUserInfoUtils.getInstance().getUserLoginInfo().getUserPhone() : mMobile.getText().toString());


        // The request is only built here; commonRequest subscribes the observer below to it.
        Observable<Result> observable =  HttpManager.newInstance().getService(MainApiService.class).getApply1v1(maps);
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result entity) {
                hidLoadDiaLog();
                try {
                    // If no login info is stored, setIs_1v1 throws. The catch turns that into the
                    // failure toast, which then follows the success toast.
                    if (entity.getStatus() == 200) {
                        showLongToast("已领取，请等待老师为您排课！");
                        UserLoginBean userLoginBean = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                        userLoginBean.setIs_1v1("1");
                        // Saving the flag makes the next initView take the edit branch.
                        AppLoginUserInfoUtils.getInstance().saveLoginInfo(userLoginBean);
                    }
                }catch (Exception e){
                    showLongToast("预约1对1失败！");
                }
            }

            @Override
            public void onFail(ApiException e) {
                hidLoadDiaLog();
                showLongToast(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the banner list with the arguments "2", "5", "". When the list holds at least one
     * entry, the first entry's banner_img becomes the WebView URL.
     */
    private void getBanner() {
        Observable<Result<BannerBean>> bannerObservable = HttpManager.newInstance().getService(MainApiService.class).getIndexBanner("2","5","");
        HttpManager.newInstance().commonRequest(bannerObservable, new BaseObserver<Result<BannerBean>>(AppUtils.getContext()) {

            @Override
            public void onSuccess(Result<BannerBean> entity) {
                // Any null level or an empty list leaves the currently loaded page unchanged.
                if(entity != null){
                    if(entity.getData() != null){
                        if(entity.getData().getList() != null){
                            if(entity.getData().getList().size()>0){

                                setWebView(entity.getData().getList().get(0).getBanner_img());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * loadUrl is called before the settings below. The plain WebViewClient set next is replaced
     * later in this method by the one that filters links.
     */
    private void setWebView(String url) {
        mWeb .loadUrl(url);
        mWeb.setWebViewClient(new WebViewClient());
        mWeb.setWebChromeClient(new WebChromeClient());
        WebSettings localWebSettings = mWeb.getSettings();
        // 允许js弹出窗口
        localWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        localWebSettings.setJavaScriptEnabled(true);
        localWebSettings.setUseWideViewPort(true);
        localWebSettings.setLoadWithOverviewMode(true);
        localWebSettings.setAppCacheEnabled(true);
        localWebSettings.setDomStorageEnabled(true);
        localWebSettings.setLoadsImagesAutomatically(true);
        // File access is turned off, so pages in this WebView cannot read local files.
        localWebSettings.setAllowFileAccess(false);
        localWebSettings.setMediaPlaybackRequiresUserGesture(false);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached copies.
        localWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localWebSettings.setDefaultTextEncodingName("utf-8");

        localWebSettings.setSupportZoom(true);
        localWebSettings.setBuiltInZoomControls(true);
        localWebSettings.setDisplayZoomControls(false);

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url",url);
                if (isWebUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(java.util.Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
