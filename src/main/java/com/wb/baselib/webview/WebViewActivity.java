/*
 * Shows one URL in a WebView with a title bar, a back button and an optional share button, all set
 * up from the extras WebManager puts into the intent. onCreate rebuilds the JSON list of MidCalls
 * into the custom WebViewClient, reads the other extras, and builds the views in initView. showUrl
 * then loads the page, applies the WebView settings and installs the clients. The title bar shows
 * the custom title when one was passed, and otherwise the title the page reports.
 */
package com.wb.baselib.webview;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wb.baselib.R;
import com.soldetec.www.module_course.utils.ShapeUtils;

import java.util.List;

public class WebViewActivity extends Activity {

    private WebView mWebView;
    private WebViewClient mClient;
    private TextView mWebTitle;
    private ImageView mBackImage;
    private ImageView mShare;
    private List<String> mFunc;
    private String mCustomTitle;
    private String mShareTitle = "";
    private String mShareContent;
    private String mShareUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String midCallJson = getIntent().getStringExtra("mid_call");
        // The TypeToken keeps the element type, so Gson rebuilds MidCall objects from the same two
        // fields that WebManager's toJson wrote.
        List<WebViewClient.MidCall> midCalls = new Gson().fromJson(midCallJson,new TypeToken<List<WebViewClient.MidCall>>(){}.getType());
        mClient = new WebViewClient(midCalls);

        String url = getIntent().getStringExtra("url");
        mCustomTitle = getIntent().getStringExtra("title");
        mShareTitle = getIntent().getStringExtra("share_title");
        mShareContent = getIntent().getStringExtra("share_content");
        mShareUrl = getIntent().getStringExtra("share_url");

        // initView must run before showUrl, because showUrl uses mWebView and mWebTitle, which
        // initView assigns.
        initView(savedInstanceState);

        showUrl(url);

    }

    private void initView(Bundle savedInstanceState){
        setContentView(R.layout.web_view_layout);
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebTitle = (TextView) findViewById(R.id.web_title);
        mBackImage = (ImageView) findViewById(R.id.web_back);
        mShare = (ImageView) findViewById(R.id.share);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(mCustomTitle != null && !mCustomTitle.isEmpty()) {
            mWebTitle.setText(mCustomTitle);
        }

        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Shares the title, content and URL exactly as they came in the intent extras.
               ShapeUtils.Instance().startShape(mShareTitle,mShareContent,mShareUrl);
            }
        });

        // The share button stays visible only when a non-empty share URL was passed.
        if(mShareUrl == null || mShareUrl.isEmpty()){
            mShare.setVisibility(View.GONE);
        }
    }

    public void showUrl(String url){
        mWebView.loadUrl(url);
        // This plain client is replaced at the end of this method.
        mWebView.setWebViewClient(new android.webkit.WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The custom title wins each time the page reports a title, for example after
                // following a link, so it is never overwritten.
                if(mCustomTitle == null || mCustomTitle.isEmpty()) {
                    mWebTitle.setText(title);
                }else{
                    mWebTitle.setText(mCustomTitle);
                }
            }

        });

        WebSettings webSettings = mWebView.getSettings();
        //设置是否可以通过 JavaScript 里的 window.open 打开窗口,默认值 false。
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否支持 JavaScript，默认 false。
        webSettings.setJavaScriptEnabled(true);
        //设置是否使用 viewport 属性，默认 false。设为 true 则使 HTML 页面按照指定 viewport 显示。
        webSettings.setUseWideViewPort(true);
        //设置是否支持 viewport 的属性，默认 false。设为 true 表示支持。
        //useWideViewPort 是否使用 viewport 属性加载网页，loadWithOverviewMode 是否显示全图。二者都设为 true
        //才能使 HTML 页面按照 viewport 加载，并且显示全图。
        webSettings.setLoadWithOverviewMode(true);
        // 是否支持 AppCach，默认 false，与 setAppCachePath 和 setAppCacheMaxSize 方法一起使用。
        webSettings.setAppCacheEnabled(true);
        // 是否支持 Storage API，默认 false，与 setDatabasePath 方法一起用。
        webSettings.setDomStorageEnabled(true);
        //设置页面是否支持图片自动加载，默认 true。
        webSettings.setLoadsImagesAutomatically(true);
        //设置页面是否启用文件访问协议，默认 true。
        webSettings.setAllowFileAccess(true);
//        支持声音播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
//        这个方法是用来设置缓存模式的,这个方法的取值有四个,
//        具体如下:
//        LOAD_CACHE_ONLY: 不使用网络,只读取本地缓存数据,
//        LOAD_DEFAULT: 根据cache-control决定是否从网络上取数据.
//        LOAD_NO_CACHE: 不使用缓存,只从网络获取数据.
//        LOAD_CACHE_ELSE_NETWORK: 只要本地有,无论是否过期,或者no-cache,都使用缓存中的数据.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置默认文本编码
        webSettings.setDefaultTextEncodingName("utf-8");
//         触摸放大缩小，默认为true
        webSettings.setSupportZoom(true);
//        设置可以使用内置的缩放控件，若为false，则该WebView不可缩放，默认值为false
        webSettings.setBuiltInZoomControls(true);
//         隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        if(mClient == null){
            mWebView.setWebViewClient(new android.webkit.WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.e("url",url);
                    view.loadUrl(url);//使用当前WebView处理跳转
                    return true;
                }
            });
        }else {
            // mClient intercepts every navigation: it runs scripts for URLs that contain a
            // registered prefix and loads any other URL in this same WebView.
            mWebView.setWebViewClient(mClient);
        }
    }

}
