package com.calnovik.hall.common_dotest.call;

import java.util.List;

/**
 * @Description: 提供关于html的方法、<br>主要是解决固定链接问题
 */
public interface HtmlTextViewCall {

    /**
     * 解析html数据结束
     */
    void done(boolean result);

    /**
     * 处理图片固定链接问题
     */
    void linkFixCall(String src);

    /**
     * 指定哪些是一个固定点击数据
     *
     * @param urls     点击空间下所包含的图片数组
     * @param position 图片在数组中的索引
     */
    void imageClicked(List<String> urls, int position);

}
