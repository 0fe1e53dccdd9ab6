/*
 * Pairs a Uri with an integer type that starts at 0.
 */
package com.soldetec.www.module_usering.bean;

import android.net.Uri;

public class ImageType {
    public Uri path;
    public Integer type=0;
}
