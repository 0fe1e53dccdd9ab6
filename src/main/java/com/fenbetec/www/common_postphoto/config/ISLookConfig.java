/*
 * Holds the viewer's settings: whether deleting is hidden, the start index and the list of paths.
 * It is built through Builder and passed as a Serializable extra.
 */
package com.fenbetec.www.common_postphoto.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看图片页配置
 */
public class ISLookConfig implements Serializable {

    public boolean lock;
    public int startNum;
    public ArrayList<String> photoPaths;

    private ISLookConfig(Builder builder) {
        lock = builder.lock;
        startNum = builder.startNum;
        // Shares the builder's current list by reference; a later setPhotoPaths on the builder
        // replaces the builder's list, not this one.
        photoPaths = builder.photoPaths;
    }

    public static class Builder {
        private boolean lock;
        private int startNum;
        /**
         * Starts empty, so a config built without setPhotoPaths still has a non-null list.
         */
        private ArrayList<String> photoPaths = new ArrayList<>();

        // 设置是否隐藏删除按钮
        public Builder setLock(boolean lock) {
            this.lock = lock;
            return this;
        }

        // 设置默认位置
        public Builder setStartNum(int startNum) {
            this.startNum = startNum;
            return this;
        }

        // 图片数据
        public Builder setPhotoPaths(List<String> photoPaths) {
            // Copies the caller's list, so later changes to it do not reach the config; a null
            // argument throws NullPointerException from the ArrayList constructor.
            this.photoPaths = new ArrayList<>(photoPaths);
            return this;
        }

        public ISLookConfig build() {
            return new ISLookConfig(this);
        }
    }
}
