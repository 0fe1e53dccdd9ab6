/*
 * Callback that passes the CourseInfoChildData of the lesson that needs playback parameters.
 */
package com.soldetec.www.module_course.call;

import com.soldetec.www.module_course.bean.CourseInfoChildData;

/**
 * 课程目录里某一课时要取播放参数（下载）时的回调。
 */
public interface VideoStatusCall {
    void getVideoCall(CourseInfoChildData childData);
}
