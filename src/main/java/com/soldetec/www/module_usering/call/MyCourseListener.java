/*
 * Passes course-row clicks as a CLICK type code plus the row position.
 */
package com.soldetec.www.module_usering.call;

/**
 * 我的课程数据处理接口
 */

public interface MyCourseListener {
    Integer CLICK_NONE = 0x0;
    Integer CLICK_REFUND = 0x1;
    Integer CLICK_SHOW = 0x2;

    // 1 点击申请退款
    void onMyCourseClick(int type, int pos);

}
