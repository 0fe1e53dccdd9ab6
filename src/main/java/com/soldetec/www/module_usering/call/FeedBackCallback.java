package com.soldetec.www.module_usering.call;

/**
 * 意见反馈接口
 */

public interface FeedBackCallback {

    /**
     * 添加图片
     */
    void onAddImg();

    /**
     * 删除图片
     *
     * @param pos 图片位置
     */
    void onDeleteImg(int pos);

}
