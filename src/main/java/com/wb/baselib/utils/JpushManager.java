/*
 * Sets up JShare on each call. It turns on logging if asked, copies each share config's app id and
 * secret into one platform config, and then initialises the library with that config.
 */
package com.wb.baselib.utils;

import android.content.Context;

import com.wb.baselib.bean.ShareConfig;

import java.util.List;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatformConfig;

/**
 * 极光分享初始化
 */
public class JpushManager {

    private static JpushManager jpushManager;

    public static JpushManager newInstance() {
        if (jpushManager == null) {
            synchronized (JpushManager.class) {
                jpushManager = new JpushManager();
            }
        }
        return jpushManager;
    }

    /**
     * 按分享配置设置各平台的 appId/appSecret
     *
     * @param shareConfigs shareType 1 QQ，2 微信，3 微信朋友圈（同用微信的 appId）
     * @param isDebug      是否打印分享日志
     */
    public void initJpush(Context context, List<ShareConfig> shareConfigs, boolean isDebug) {
        JShareInterface.setDebugMode(isDebug);
        PlatformConfig platformConfig = new PlatformConfig();
        // Types 2 and 3 both go to setWechat, so a list that holds both sets WeChat twice. Any
        // other type is skipped.
        for (ShareConfig shareConfig : shareConfigs) {
            switch (shareConfig.getShareType()) {
                case 1:
                    platformConfig.setQQ(shareConfig.getAppId(), shareConfig.getAppSecret());
                    break;
                case 2:
                case 3:
                    platformConfig.setWechat(shareConfig.getAppId(), shareConfig.getAppSecret());
                    break;
            }
        }
        // This runs after the loop so that every platform is registered before init.
        JShareInterface.init(context, platformConfig);
    }
}
