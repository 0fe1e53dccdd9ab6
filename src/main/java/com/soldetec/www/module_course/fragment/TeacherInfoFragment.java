/*
 * Shows a teacher's profile page in a WebView, with the teacher id from the arguments added as a
 * query parameter. A presenter is created for the MVP base class, but apart from showErrorMsg,
 * which shows a long toast, the view callbacks leave the screen unchanged. The page content comes
 * only from the WebView.
 */
package com.soldetec.www.module_course.fragment;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.soldetec.www.module_course.R;
import com.soldetec.www.module_course.bean.TeacherInfoBean;
import com.soldetec.www.module_course.mvp.contranct.TeacherInfoContranct;
import com.soldetec.www.module_course.mvp.presenter.TeacherInfoPresenter;
import com.wb.baselib.base.fragment.MvpFragment;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 老师介绍界面
 */
public class TeacherInfoFragment extends MvpFragment<TeacherInfoPresenter> implements TeacherInfoContranct.TeacherInfoView {
    private WebView course_wb;
    private String teacherId;

    public static TeacherInfoFragment newInstance(String id) {
        // Logs the id, then stores it under "teacherid", the key onCreateViewLazy reads.
        Log.e("老师介绍type", "" + id + "----");
        TeacherInfoFragment mCourseWebViewFragment = new TeacherInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("teacherid", id);
        mCourseWebViewFragment.setArguments(bundle);
        return mCourseWebViewFragment;
    }

    @Override
    protected TeacherInfoPresenter onCreatePresenter() {
        return new TeacherInfoPresenter(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_teacher_info);
        teacherId = getArguments().getString("teacherid");
        course_wb = getViewById(R.id.course_wb);
        // The id is joined to the address without encoding; setWebView both loads the address and
        // configures the view.
        setWebView("http://web.gamesite.example/#/teacherhome?teacher_id=" + teacherId);
        setListener();
    }

    /**
     * The status callbacks below are empty, so loading, empty and error states from the presenter
     * show nothing on this screen.
     */
    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {

    }

    @Override
    public void ErrorData() {

    }

    @Override
    public void showLoadV(String text) {

    }

    @Override
    public void closeLoadV() {
    }

    @Override
    public void showErrorMsg(String msg) {
        showLongToast(msg);
    }

    @Override
    public void SuccessDataInfo(TeacherInfoBean info) {

    }

    //设置WebView属性
    private void setWebView(String open_url) {
        course_wb.loadUrl(open_url);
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
        // Replaces the plain client set above. Each followed link is logged and loaded inside
        // course_wb, and returning true keeps it from leaving the view.
        course_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("url", url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    //处理webView图片大小
    private String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            String className = element.className();
            if (className != null && className.length() > 0) {
                element.attr("width", "100%").attr("height", "auto");
            }
        }
        return doc.toString();
    }

}
