/*
 * Holds the picker's settings, filled through Builder and passed to the picker as a Serializable
 * extra. The private constructor copies every builder field once, so a config reflects the
 * builder's state at build time. Unset options keep Java defaults: false for the flags, 0 for the
 * numbers and colours, and null for the title. A colour of 0 is fully transparent, and with
 * multiSelect and maxNum 0 every tap in the picker hits the limit message. The fields are public,
 * so the picker reads them directly.
 */
package com.fenbetec.www.common_postphoto.config;

import java.io.Serializable;

/**
 * 选图页配置
 */
public class ISListConfig implements Serializable {

    public boolean multiSelect;
    public boolean rememberSelected;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public boolean needCamera;
    public int maxNum;

    /**
     * Private, so build() is the only way to create a config.
     */
    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        btnBgColor = builder.btnBgColor;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        needCamera = builder.needCamera;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private boolean multiSelect;
        private boolean rememberSelected;
        private int btnBgColor;
        private int btnTextColor;
        private int statusBarColor;
        private String title;
        private int titleColor;
        private int titleBgColor;
        private boolean needCamera;
        private int maxNum;

        // 是否多选
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        // 是否记住上次选中记录
        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        // 第一个是否显示相机
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        // 最大选择图片数量
        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /**
         * Each call makes a new config from the current builder values, so one builder can produce
         * several configs; later setter calls do not change configs already built.
         */
        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
