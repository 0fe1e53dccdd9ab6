/*
 * Shows a fixed agreement web page in an in-app WebView and closes when the top bar reports action
 * 2. onCreate loads the page through setWebView, which configures JavaScript, zoom and storage. It
 * then runs the base-class hooks initView, setListener and processLogic in that order.
 * getNewContent is a separate helper that rewrites img tags in an HTML string with Jsoup.
 */
package com.soldetec.www.module_public.ui;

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
import com.soldetec.www.module_public.R;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.view.TopBarView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@Route(path = "/public/agreement")
public class AgreementActivity extends BaseActivity {

    private EditText upper_limit_fx_et;
    private EditText smoking_proportional_fx_et;
    private TopBarView topbarview;
    private TextView distributor_name_fx_tv;
    private TextView grade_fx_tv;
    private LinearLayout upper_limit_fx_ll;
    private TextView btn_save_fx;
    private TextView btn_cancel_fx;
    private String distributorId;
    private WebView course_wb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_activity_agreement);
        topbarview =(TopBarView)this.getViewById(R.id.topbarview);
        // The WebView must be assigned before setWebView runs, because setWebView dereferences
        // course_wb at once.
        course_wb=(WebView)this.getViewById(R.id.course_wb);
        setWebView("http://h5.agreement-host.example/outside/agreement.html");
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

    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

        topbarview.setListener(new TopBarView.OnTitleBarListener(){
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 is handled; any other top-bar action is ignored and the screen
                // stays open.
                if(action==2){
                    finish();
                }
            }
        });
    }

    @Override
    protected void setListener() {


    }

    /**
     * Starts loading the given URL, then configures the WebView's clients and settings.
     */
    private void setWebView(String url){
        //加载网页
        course_wb.loadUrl(url);
        course_wb.setWebViewClient(new WebViewClient());
        course_wb.setWebChromeClient(new WebChromeClient());
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript
        WebSettings webSettings = course_wb.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true);//缓存
        webSettings.setDomStorageEnabled(true);//开启 DOM storage API 功能
        webSettings.setLoadsImagesAutomatically(true);   //支持自动加载图片
        webSettings.setAllowFileAccess(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);//音频播放不需要用户手势
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//关闭webview中缓存
        webSettings.setDefaultTextEncodingName("utf-8");//设置默认编码
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        // This client replaces the plain WebViewClient set above, so it is the one in effect. It
        // logs each navigation and loads it in this same WebView; returning true means the WebView
        // does not handle the URL itself afterwards.
        course_wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url){
                Log.e("url",url);
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 处理html中的图片格式
     * 将带class的图片宽度设为100%，高度自适应
     * @param htmltext
     * @return
     */
    private String getNewContent(String htmltext){
        // Jsoup.parse builds a full document, so the returned string includes html, head and body
        // wrappers even if the input was a fragment.
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            // Jsoup gives an empty class name when the attribute is absent. For example, an img
            // with class "pic" gets width 100% and height auto, while a bare img is left
            // unchanged.
            if (element.className()!=null&&element.className().length()>0){
                element.attr("width","100%").attr("height","auto");
            }

        }

        return doc.toString();
    }


}
