/*
 * Wraps the WeChat Open SDK for two outgoing requests: an OAuth login with the user-info scope,
 * and sharing a web page link. One lazily created instance registers the app ID once and caches
 * the app's display label for use as the share title. Both public methods only build and send a
 * request; neither waits for or reads a reply.
 */
package com.soldetec.www.module_public.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信授权登录与网页分享。结果由 wxapi.WXEntryActivity 接收。
 */
public class WeChatManager {
    /**
     * 与 WXEntryActivity 相同的 AppID
     */
    private static final String WX_APPID = "YOUR_WX_APP_ID";

    private static WeChatManager mInstance;
    private IWXAPI api;
    private String mTitle;

    private WeChatManager(Context context) {
        // Passing the application context keeps the singleton from holding an Activity; the final
        // true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APPID, true);
        api.registerApp(WX_APPID);
        // The app's launcher label becomes the title of every shared page.
        mTitle = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static WeChatManager getInstance(Context context) {
        // Double-checked locking: only the first caller's context builds the instance, and
        // contexts passed later are ignored.
        if (mInstance == null) {
            synchronized (WeChatManager.class) {
                if (mInstance == null) {
                    mInstance = new WeChatManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * 请求微信授权登录（snsapi_userinfo）
     */
    public void SendAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state string travels with the request and comes back in the auth response, so the
        // receiver can tell this login request apart.
        req.state = "wechat_login";
        api.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param url  网页地址
     * @param type 1.微信好友 2.朋友圈
     */
    public void shareURL(String url, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = url;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix keeps transaction ids distinct between shares.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only 2 selects Moments; 1 and any other value share to a chat session.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
