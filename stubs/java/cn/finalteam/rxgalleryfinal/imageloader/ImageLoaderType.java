/*
 * Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType), which no
 * registry serves: the picture loader the gallery is asked to use.
 */
package cn.finalteam.rxgalleryfinal.imageloader;

/**
 * 图库使用的图片加载库
 */
public enum ImageLoaderType {
    GLIDE
}
