/*
 * Callback that receives comment, gift and like counts as strings, plus a refresh-finished signal.
 */
package com.calnovik.hall.common_community.call;

public interface CommentCountCall {
    void setCommentCount(String count);
    void setGiftCount(String count);

    void setDzCount(String count);

    void onRefreshFinish();
}
