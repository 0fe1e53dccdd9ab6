/*
 * Public-field holder for course, chapter and period positions, a video ID and player fields;
 * every field is boxed and starts null.
 */
package com.wb.rxbus.taskBean;

public class RxCourseBean {
    public Integer chapterIndex;
    public Integer periodsIndex;
    public Integer courseID;
    public Long videoid;
    public String bjyid;//百家云播放器
    public String token;//百家云播放器
    public String isonline;//是否直播课
    public Integer try_see_time; //视频试看
}
