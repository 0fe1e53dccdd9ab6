/*
 * Describes the playback room data parsed by Gson from the room-info response, with
 * @SerializedName fields mapping the snake_case JSON keys. It adds signal file locations, a
 * packaged-signal descriptor, CDN hosts and a slide-file map to VideoItem, and each FileUrl pairs
 * a server URL with the local File that PrepareSignalTask later reads.
 */
package com.baijia.player.playback.bean;

import com.baijiahulian.player.bean.VideoItem;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 回放房间详细信息，通过PBDataLoader获取，执行loadRoomInfo()时一次性拿到
 */

public class PBRoomData extends VideoItem {

    /**
     * 离线下载视频文件路径
     */
    public String offlineVideoPath;
    /**
     * 信号文件信息
     */
    @SerializedName("signal")
    public Signal signal;
    /**
     * 信号打包文件信息
     */
    @SerializedName("package_signal")
    public PackageSignal packageSignal;

    public HashMap<String, String> pptFiles;

    /**
     * 配置信息相关
     */
    @SerializedName("partner_config")
    public PartnerConfig partnerConfig;

    public static class PartnerConfig {
        /**
         * cdn 信息
         */
        @SerializedName("cdn_host_default")
        public String cdnHostDefault;
        @SerializedName("cdn_host_fallbacks")
        public List<String> cdnHostFallbacks;
    }

    public static class PackageSignal {
        @SerializedName("package_md5")
        public String packageMD5;
        @SerializedName("package_size")
        public long packageSize;
        @SerializedName("package_url")
        public String packageUrl;

    }

    public static class Signal {
        /**
         * 信号文件信息
         */
        public FileUrl all;
        /**
         * One entry per split chat file; PrepareSignalTask requires this length to equal the
         * number of offset entries in chatFileInfo, and when chat is null or empty it reads chat
         * messages from the all file instead.
         */
        public FileUrl[] chat;
        public FileUrl expressionDir;
        public FileUrl expression;
        public FileUrl command;
        /** 分割后的信息保存在此对象中 **/
        public FileUrl chatFileInfo;
    }

    public static class FileUrl {
        /**
         * 服务器FileUrl
         */
        public String url;
        /**
         * 本地文件
         */
        public File localFile;
        public String name;
    }

}
