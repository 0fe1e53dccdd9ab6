/*
 * Pairs one MidCall with the WebCallback to run when that MidCall's results come back; WebManager
 * keeps a list of these pairs and sends only the MidCalls to the page.
 */
package com.wb.baselib.webview;

public class WebViewCallback {

    private WebViewClient.MidCall mMidCall;
    private WebCallback mCallback;

    public WebViewCallback(WebViewClient.MidCall midCall, WebCallback callback) {
        this.mMidCall = midCall;
        this.mCallback = callback;
    }

    public WebViewClient.MidCall getMidCall() {
        return mMidCall;
    }

    public WebCallback getCallback() {
        return mCallback;
    }

    public interface WebCallback{
        /**
         * Receives the matched prefix, the script that was run, and that script's result with its
         * outer quotes removed.
         */
        void onWebClose(String webTag, String func, String msg);
    }
}
