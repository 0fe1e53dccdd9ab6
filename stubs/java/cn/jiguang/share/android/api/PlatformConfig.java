/*
 * Stand-in for JShare's PlatformConfig: the app keys of the share platforms. WeChat and Moments
 * go through the WeChat app, QQ and QZone through the QQ app, so each key covers two platforms.
 * The stand-in keeps only the app ids (it signs nothing, so secrets are not needed).
 */
package cn.jiguang.share.android.api;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /** Platform name -> app id. */
    final Map<String, String> appIds = new HashMap<>();

    public PlatformConfig setWechat(String appId, String appSecret) {
        appIds.put(Wechat.Name, appId);
        appIds.put(WechatMoments.Name, appId);
        return this;
    }

    public PlatformConfig setQQ(String appId, String appKey) {
        appIds.put(QQ.Name, appId);
        appIds.put(QZone.Name, appId);
        return this;
    }
}
