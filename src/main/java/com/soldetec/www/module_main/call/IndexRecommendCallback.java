/*
 * Groups three home-page click callbacks as nested interfaces: a course tap carrying its id, a
 * section's "more" tap carrying title, tab and tag-type ids, and a classification tap carrying tab
 * and tag type.
 */
package com.soldetec.www.module_main.call;

/**
 * 首页的点击回调
 */
public interface IndexRecommendCallback {

    /**
     * 课程点击
     */
    interface ICourseClickCallback {
        void onClickCourseCallback(Integer Id);
    }

    /**
     * 课程更多点击
     */
    interface IRecommentMoreCallback {
        /**
         * @param titleId 更多id
         */
        void onClickMoreCallback(Integer titleId, Integer curTabId,
                                 Integer tagType);
    }

    /**
     * 分类点击
     */
    interface IClassifyCallback {
        void onClickClassifyCallback(Integer tabId, Integer tagType);
    }

}
