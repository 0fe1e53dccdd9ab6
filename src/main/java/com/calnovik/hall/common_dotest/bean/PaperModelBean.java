/*
 * Holds one paper module: its name, description, serial number and questions. Each call to
 * getQuestions runs configOptions and configFill on every question before returning the same list.
 * getQuestionCount only reads the list's size.
 */
package com.calnovik.hall.common_dotest.bean;

import java.util.List;

public class PaperModelBean {
    private Integer id=0;   //模块ID

	private String name=""; //对象:模块名称
	//对象：模块说明
    private String paper_part_info="";
    private Integer serial_number=0;
    
    public String getName(){ return name;};
    /**
     * A null description comes back as an empty string.
     */
    public String getInfo(){ return (paper_part_info==null)?"":paper_part_info;};
    public Integer getSerial(){ return serial_number;};
    
    //模块内题目
    private List<QuestionBean> questions = null;
    
    public List<QuestionBean> getQuestions(){
    	for (QuestionBean q:questions ){
    	    q.configOptions();
    	    q.configFill();
        }
    	return questions;
    };
    
    public Integer getQuestionCount(){
    	return questions.size();
    };
    
}
