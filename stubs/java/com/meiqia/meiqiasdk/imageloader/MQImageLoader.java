/*
 * Stand-in for the Meiqia customer-chat SDK's image loader hook: the app supplies one
 * (MQImage.setImageLoader) and the chat screen loads its pictures through it.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public interface MQImageLoader {

    void displayImage(Activity activity, ImageView imageView, String path);
}
