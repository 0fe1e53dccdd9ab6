/*
 * Maps the version-update reply. There are no setters, so the nested objects and strings are
 * filled only when the reply is parsed, and any key missing from the reply leaves its getter
 * returning null.
 */
package com.wb.baselib.bean;

/**
 * 版本更新接口返回的整段数据(status/msg/data),data.version_info 为最新版本信息
 */
public class AppUpdateBean {

    private AppUpdateData data;

    public AppUpdateData getData() {
        return data;
    }

    /**
     * 版本接口的 data 部分
     */
    public static class AppUpdateData {

        private VersionInfo version_info;

        /**
         * Null when the reply's data has no version_info, so callers check it before reading the
         * version fields.
         */
        public VersionInfo getVersion_info() {
            return version_info;
        }
    }

    /**
     * 最新版本信息
     */
    public static class VersionInfo {
        /*安装包下载地址*/
        private String apk_address;
        /*版本名*/
        private String version_name;
        /*版本号*/
        private String version_code;
        /*更新说明*/
        private String version_detail;
        /*是否强制更新 0否*/
        private String is_force_update;
        /*发布时间(秒)*/
        private String publish_time;
        /*下载二维码图片地址*/
        private String QRCode;

        public String getApk_address() {
            return apk_address;
        }

        public String getVersion_name() {
            return version_name;
        }

        /**
         * Kept as a string, so it must be parsed before it can be compared with an installed
         * integer version code.
         */
        public String getVersion_code() {
            return version_code;
        }

        public String getVersion_detail() {
            return version_detail;
        }

        public String getIs_force_update() {
            return is_force_update;
        }

        /**
         * The value is in seconds, while Java dates count milliseconds, so "1000" becomes 1000000
         * ms.
         */
        public String getPublish_time() {
            return publish_time;
        }

        public String getQRCode() {
            return QRCode;
        }
    }
}
