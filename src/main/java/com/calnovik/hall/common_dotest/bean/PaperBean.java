/*
 * Adds a list of modules to the paper fields and maps 1-based question numbers across them.
 * getQuestions joins each module's questions, in module order, into a new list. The three index
 * methods keep a running total of getQuestionCount() to find which module a number falls in and
 * whether it opens or closes one. models must be set before any of these run.
 */
package com.calnovik.hall.common_dotest.bean;

import java.util.ArrayList;
import java.util.List;

public class PaperBean extends PaperBaseBean {
	private Integer question_count=0; // 试卷题目数量
    
    // 模块情况
    private List<PaperModelBean> models;
    public List<PaperModelBean> getModels(){return models;};
    public Integer getQuestionCount(){return question_count;};

    // 试题
    public List<QuestionBean> getQuestions(){
        List<QuestionBean> qs = new ArrayList<QuestionBean>();
        for (PaperModelBean model :models){
            qs.addAll(model.getQuestions());
        }
        return qs;
    };
    // 当前试题属于哪个模块
    public Integer getQuesModelIndex(Integer qindex){
        Integer q = 0;
        Integer i = 0;
        for (PaperModelBean model :models){
            q+= model.getQuestionCount();
            if (qindex<=q){
                return i;
            }
            i++;
        }
        return 0;
    }

    // 是否为模块的第一题
    public Boolean isModelStart(Integer qindex){
        Integer q = 0;
        for (PaperModelBean model :models){
            if (qindex == q+1){
                return true;
            }
            q+= model.getQuestionCount();
        }
        return false;
    };
    // 是否为模块的最后一题
    public Boolean isModelEnd(Integer qindex){
        Integer q = 0;
        for (PaperModelBean model :models){
            q+= model.getQuestionCount();
            if (qindex == q.intValue()){
                return true;
            }
        }
        return false;
    };


}
