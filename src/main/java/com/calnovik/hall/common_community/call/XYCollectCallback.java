/*
 * Item callbacks; CollectionFragment answers onGiftCallback by opening its gift popup for that
 * topic id.
 */
package com.calnovik.hall.common_community.call;

public interface XYCollectCallback {
    void onStickClick();
    void onGiftCallback(String mTopicID);
}
