/*
 * Shows a match information page in a WebView. newInstcace stores the match id under "tid", and
 * onCreateViewLazy reads it back, loads the page with that id as a query parameter, and applies
 * the same WebView settings as the course and teacher pages. Every link the page follows stays
 * inside the view.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldetec.www.module_course.R;
import com.wb.baselib.base.fragment.LazyFragment;

/**
 * 比赛信息的WebView展示
 */
public class MatchWebViewFragment extends LazyFragment {
    private String tid;
    private WebView course_wb;

    /**
     * Passes the match id through the arguments bundle under the key onCreateViewLazy reads.
     */
    public static MatchWebViewFragment newInstcace(String tid) {
        MatchWebViewFragment mCourseWebViewFragment = new MatchWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tid",tid);
        mCourseWebViewFragment.setArguments(bundle);
        return mCourseWebViewFragment;
    }
    @Override
    public boolean isLazyFragment() {
        // Returns false, unlike the other fragments in this package, which return true.
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_matchwebview_layout);
        tid = getArguments().getString("tid");
        course_wb = getViewById(R.id.course_wb);
        // The id is appended without encoding; a null tid puts the text null at the end of the
        // query.
        course_wb.loadUrl("http://web.gamesite.example/#/matchinfo?id="+tid);
        course_wb.setWebViewClient(new WebViewClient());
        course_wb.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = course_wb.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//适应手机屏幕、
        webSettings.setLoadWithOverviewMode(true);
        //Webview支持缓存，即可以将数据存在本地
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setAllowFileAccess(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用网络缓存，从网络获取数据
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Replaces the plain client set above. Each followed link is logged and loaded in this
        // same view, and returning true keeps the system from opening it elsewhere.
        course_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                view.loadUrl(url);
                return true;
            }
        });
    }
}
