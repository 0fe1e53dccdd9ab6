/*
 * Single-method callback that receives a photo URL through userDelectPhoto.
 */
package com.calnovik.hall.common_community.call;

public interface DelectPhotoCall {
    void userDelectPhoto(String url);
}
