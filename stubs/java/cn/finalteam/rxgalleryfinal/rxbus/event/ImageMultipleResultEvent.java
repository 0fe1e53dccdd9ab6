/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent),
 * which no registry serves: the files picked in the gallery.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import java.util.List;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * 图库选择结果
 */
public class ImageMultipleResultEvent {
    private final List<MediaBean> result;

    public ImageMultipleResultEvent(List<MediaBean> result) {
        this.result = result;
    }

    public List<MediaBean> getResult() {
        return result;
    }
}
