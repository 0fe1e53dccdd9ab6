/*
 * Callback for a finished refresh; the isLoadMore flag separates a load-more from a full reload.
 */
package com.calnovik.hall.common_community.call;

public interface RefreshCallback {
    void onRefreshFinish(boolean isLoadMore);
}
