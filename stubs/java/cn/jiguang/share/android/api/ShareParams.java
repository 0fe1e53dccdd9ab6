/*
 * Stand-in for JShare's ShareParams: what is shared (title, text, type, image, link).
 */
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {

    String title;
    String text;
    int shareType;
    Bitmap imageData;
    String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
