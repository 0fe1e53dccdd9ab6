/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.bean.MediaBean), which no registry
 * serves: one picked picture or video.
 */
package cn.finalteam.rxgalleryfinal.bean;

/**
 * 选中的媒体文件
 */
public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    /** The file's path on the device. */
    public String getOriginalPath() {
        return originalPath;
    }
}
