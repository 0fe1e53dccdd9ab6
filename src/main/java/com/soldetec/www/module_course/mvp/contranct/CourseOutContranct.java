/*
 * Declares the contract for fetching a lesson's playback parameters: the presenter takes an id, a
 * download flag and the lesson, and the view receives the token data with that flag and lesson
 * echoed back.
 */
package com.soldetec.www.module_course.mvp.contranct;

import com.soldetec.www.module_course.bean.CourseInfoChildData;
import com.soldetec.www.module_main.bean.BjyTokenData;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;

/**
 * 课程目录：取课时的播放参数（直播进入码、回放、点播）。模型与课程详情共用。
 */
public interface CourseOutContranct {
    public abstract class CourseOutTokenPresenter extends BasePreaenter<CourseOutTokenView, CourseInfoContranct.CourseInfoModule> {
        public abstract void getBjyToken(String id, boolean isDownload, CourseInfoChildData data);
    }

    public interface CourseOutTokenView extends BaseView {
        void SuccessBjyToken(BjyTokenData data, boolean isDownload, CourseInfoChildData child);
    }
}
