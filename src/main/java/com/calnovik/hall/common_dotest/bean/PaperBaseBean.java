/*
 * Holds the common fields of an exam paper. The fields are protected so subclasses such as
 * PaperBean can read them directly, and only a few have getters here. Every field starts at zero
 * or an empty string, so the getters return non-null values unless a field is later set to null.
 */
package com.calnovik.hall.common_dotest.bean;

public class PaperBaseBean {

    protected Integer id=0;         //试卷ID
    protected String name = ""; //试卷标题
    protected Integer paper_type=0; //试卷类型
    protected Integer paper_ques_classify=0; // 题目分类
    protected Integer question_time=0;// 做题时长
    protected Integer question_start_time=0;// 做题开始时间
    protected Integer question_end_time=0;// 做题截止时间
    protected Double paper_score =0.0;   //试卷总分
    protected String exam_explain="";//试卷考试说明
    protected Integer star_coin=0;//记录星币数量
    protected String test_video="";//试卷讲评

    protected Integer ahead_time=0;// 提前进入考试间的时间


    protected String cover_img="";  // 试卷封面图
    protected Integer difficulty=0; // 难度

    public Integer getID(){return id;};
    public String getName(){return name;};
    public Integer getType(){return paper_type;};

    public Integer getStarCoin(){return star_coin; };
    public Integer getDifficulty(){return difficulty; };

}
