/*
 * Single callback that reports the current page position to a listener.
 */
package com.calnovik.hall.common_dotest.call;

/**
 * @Description:下一页监听
 */
public interface TestViewpageCall {

    void currentPage(int position);

}
