/*
 * Stand-in for the Meiqia customer-chat SDK's MQImage: holds the app's image loader for the chat
 * screen. With no loader set, pictures are left empty.
 */
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.widget.ImageView;

public class MQImage {

    private static MQImageLoader imageLoader;

    public static void setImageLoader(MQImageLoader loader) {
        imageLoader = loader;
    }

    public static void displayImage(Activity activity, ImageView imageView, String path) {
        if (imageLoader != null) {
            imageLoader.displayImage(activity, imageView, path);
        }
    }
}
