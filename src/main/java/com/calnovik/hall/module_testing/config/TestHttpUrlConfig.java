/*
 * Holds the relative API paths that the testing module's requests use. They have no leading slash.
 * Paths containing {id} are templates, and the placeholder must be replaced with a real id before
 * a request is sent. GETSCORERESULT and GETQUESTIONCLASSFLY hold the same path, and GETONECLASSFLY
 * and GETWORDBANKCLASSFLY hold the same path, so editing one constant of a pair leaves the other
 * unchanged.
 */
package com.calnovik.hall.module_testing.config;

/**
 * Fields in an interface are implicitly public, static and final. Each path here is therefore a
 * compile-time constant that implementers or callers can read directly. Because constants are
 * inlined into the code that uses them, a changed value only takes effect in code that is
 * recompiled against it. Several paths end in a list or info segment, and the ones with {id} must
 * have that placeholder filled in before use.
 */
public interface TestHttpUrlConfig {
    /**
     * 获取文本列表
     */
    String GETTEXTBOOKLISTDATA = "api/app/wordLibrary/index";
    /**
     * 获取文本详情
     */
    String GETTEXTBOOKINFO = "api/app/wordLibrary/showone/{id}";
    /**
     * 文本测试
     */
    String GETWORDTESTLISTDATA = "api/app/wordLibrary/word";
    /**
     * 提交答案
     */
    String SUBMITANSWER = "api/app/wordLibrary/word/testSubmit";
    /**
     * 下一组测试
     */
    String GETNEXTWORDTESTLISTDATA = "api/app/wordLibrary/word/next";
    /**
     * 获取试卷列表
     */
    String GETPRACTIONLISTDATA = "api/app/webPaper";
    /**
     * 从第一次进行答题请求
     */
    String AGAINPRACTICEDATA = "api/app/lnztGo";
    /**
     * 再练的试卷进行答题继续接口
     */
    String AGAINDATA = "api/app/chaptercon";
    /**
     * 获取报告
     */
    String GETREPORTLISTDATA = "api/app/report";
    /**
     * 错题抽取
     */
    String GETERRORMAINDATA = "api/question/error";
    /**
     * 二级页面分级显示
     */
    String GETSECTIONDATA = "api/app/twoClassify";
    /**
     * 后台分级分类
     */
    String GETLEVELLIST = "api/app/question/classify_grade";
    /**
     * 进入考场
     */
    String GETTESTINFO = "api/question/webpaper/joinExamRoom";
    /**
     * 点击提交按钮交卷计算结果
     */
    String GETSCORERESULT = "api/question/webpaper/app_grade";
    /**
     * 获取题库分级列表
     */
    String GETQUESTIONCLASSFLY = "api/question/webpaper/app_grade";
    /**
     * 获取题库三级列表
     */
    String GETONECLASSFLY = "api/question/webpaper/app_classify";
    /**
     * 获取被收藏列表
     */
    String GETSAVELISTDATA = "api/app/collection/list";
    /**
     * 收藏试卷
     */
    String ADD_COLLECTION = "api/app/collection/add";
    /**
     * 取消收藏
     */
    String DEL_COLLECTION = "api/app/collection/del";
    /**
     * 获取习题册列表
     */
    String GETWORDBANKCLASSFLY = "api/question/webpaper/app_classify";
    /**
     * 报告列表
     */
    String LOOK_ZTMN = "api/app/question/paper/report/ztmn";
    /**
     * 查看报告
     */
    String LOOK_REPORT = "api/app/question/paper/report/info/{id}";
    /**
     * 课堂练习章节列表
     */
    String CLASS_EXERCISE_CHAPTER_LIST = "api/app/question/class_exercise/chapter";
    /**
     * 课堂练习列表
     */
    String CLASS_EXERCISE_LIST = "api/app/question/class_exercise/list";
    /**
     * 课堂练习章节试卷列表
     */
    String CLASS_EXERCISE_PAPER_LIST = "api/app/question/class_exercise/chapter/paper";

}
