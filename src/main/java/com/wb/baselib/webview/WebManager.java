/*
 * Opens the in-app web page and routes JavaScript results from it back to the caller. A caller
 * builds a manager, registers prefix and script pairs with addMidCall, and then calls openWeb,
 * which serializes the registered MidCalls to JSON for WebViewActivity. When the page's
 * WebViewClient posts an RxWebBean on the RxBus, the subscription made in the constructor hands it
 * to every callback whose prefix matches. addMidCall has to come before openWeb, because the
 * intent carries only the calls registered by then.
 */
package com.wb.baselib.webview;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.wb.baselib.event.RxBus;
import com.wb.rxbus.taskBean.RxWebBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WebManager {

    private Context mContext;
    /**
     * Each entry pairs a MidCall with the callback that runs when that prefix comes back in a bus
     * event; if several entries share a prefix, all of them are called.
     */
    private List<WebViewCallback> mCallback;

    public static WebManager build(Context context){
        return new WebManager(context);
    }

    private WebManager(Context context) {
        this.mContext = context;
        mCallback = new ArrayList<>();

        // Kept under this class's name: a new manager releases the one built before it, so only the
        // manager of the page opened last answers its page's calls.
        RxBus.getIntanceBus().unSubscribe(this);
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(RxWebBean.class, new Consumer<RxWebBean>() {
            @Override
            public void accept(RxWebBean rxWebBean) throws Exception {
                // Events of any other type are ignored.
                if(rxWebBean.type == RxWebBean.WEB_MID_CALL){
                    for(WebViewCallback call : mCallback){
                        // The match here is exact string equality, whereas WebViewClient treats a
                        // prefix as matching wherever it appears inside the URL.
                        if(call.getMidCall().getPrifix().equals(rxWebBean.prifix)){
                            call.getCallback().onWebClose(rxWebBean.prifix,rxWebBean.func,rxWebBean.value);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Errors on the stream are dropped without any action.
            @Override
            public void accept(Throwable o) throws Exception {

            }
        }));
    }

    public WebManager addMidCall(WebViewClient.MidCall midCall,WebViewCallback.WebCallback callback){
        WebViewCallback call = new WebViewCallback(midCall,callback);
        mCallback.add(call);
        return this;
    }

    /**
     * Passes an empty title, which adds no "title" extra, so the page's own title is shown.
     */
    public void openWeb(String url){
        openWeb(url,"");
    }

    public void openWeb(String url, String title){
        // The empty share URL passed here makes WebViewActivity hide its share button.
        openWeb(url,title,"","","");
    }

    public void openWeb(String url, String title, String share_title,String share_content,String share_url){
        Intent intent = new Intent(mContext, WebViewActivity.class);
        if(title != null && !title.isEmpty()){
            intent.putExtra("title",title);
        }
        List<WebViewClient.MidCall> calls = new ArrayList<>();
        for(WebViewCallback call : mCallback){
            calls.add(call.getMidCall());
        }
        // Only the MidCalls are sent; the callbacks stay in this manager's list, where the bus
        // subscription reaches them.
        intent.putExtra("mid_call",new Gson().toJson(calls));
        intent.putExtra("url",url);
        intent.putExtra("share_title",share_title);
        intent.putExtra("share_content",share_content);
        intent.putExtra("share_url",share_url);
        mContext.startActivity(intent);
    }
}
