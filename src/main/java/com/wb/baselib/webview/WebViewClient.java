/*
 * Intercepts each page navigation. When the URL contains a registered prefix, it runs that
 * MidCall's scripts in the page and posts each result on the RxBus as an RxWebBean, where
 * WebManager picks it up. A URL that matches no prefix is loaded in the same WebView. The MidCall
 * list comes from WebManager as JSON in the intent.
 */
package com.wb.baselib.webview;

import android.os.Parcel;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxWebBean;

import java.util.ArrayList;
import java.util.List;

public class WebViewClient extends android.webkit.WebViewClient{

    private List<MidCall> mMidCall;

    public WebViewClient(List<MidCall> midCall){
        this.mMidCall = midCall;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A URL can match several MidCalls; the scripts of each one run, and the URL itself is
        // then not loaded.
        boolean matched = false;
        for(MidCall call : mMidCall){
            if(url != null && url.contains(call.getPrifix())){
                matched = true;
                try{
                    for(String func : call.getFunc()) {
                       view.evaluateJavascript(func, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                RxWebBean bean = new RxWebBean();
                                bean.type = RxWebBean.WEB_MID_CALL;
                                bean.func = func;
                                // evaluateJavascript delivers a JSON value, so a string result
                                // arrives wrapped in quotes. For "\"ok\"", start is 1 and end is
                                // 3, giving "ok". A result with no quote, such as null, gives
                                // start 0 and end -1, so the raw value is kept.
                                int start = value.indexOf("\"")+1;
                                int end = value.lastIndexOf("\"");
                                bean.value = end >= start ? value.substring(start,end) : value;
                                bean.prifix = call.getPrifix();
                                RxBus.getIntanceBus().post(bean);
                            }
                        });
                    }
                }catch (Exception e){

                }

            }
        }

        if(!matched) {
            view.loadUrl(url);//使用当前WebView处理跳转
        }
        // Returning true tells the WebView this client handled the navigation, including the
        // loadUrl call above for unmatched URLs.
        return true;
    }

    /**
     * A prefix and the scripts to run when a URL contains it; Gson writes and reads these two
     * fields across the intent, and the Parcel constructor reads the prefix first, then the script
     * list.
     */
    public static class MidCall{
        private String mPrifix;
        private List<String> mFunc;

        public MidCall(String prefix, String func){
            this.mPrifix = prefix;
            mFunc = new ArrayList<>();
            mFunc.add(func);
        }

        public MidCall(String prefix, List<String> func){
            this.mPrifix = prefix;
            mFunc = func;
        }

        protected MidCall(Parcel in) {
            mPrifix = in.readString();
            mFunc = in.createStringArrayList();
        }

        public String getPrifix() {
            return mPrifix;
        }

        public List<String> getFunc() {
            return mFunc;
        }
    }
}
