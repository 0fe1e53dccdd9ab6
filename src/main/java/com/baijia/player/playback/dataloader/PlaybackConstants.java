/*
 * Only holds values and builds no URL, so combining CUSTOM_DOMAIN with an environment host is up
 * to the code that reads these fields.
 */
package com.baijia.player.playback.dataloader;

/**
 * 回放接口的主机（按环境：测试、预发布、正式）。CUSTOM_DOMAIN 不为空时改用 https://<CUSTOM_DOMAIN>.<环境域名>。
 * 视频服务的回放主机在这里无从得知：三个环境都指向应用自己的后端，由它回答回放信息。
 */
public class PlaybackConstants {
    public static final String BASE_URL = "https://api.app.example";
    public static final String BASE_BETA_URL = "https://api.app.example";
    public static final String BASE_TEST_URL = "https://api.app.example";
    public static String CUSTOM_DOMAIN = "";
}
