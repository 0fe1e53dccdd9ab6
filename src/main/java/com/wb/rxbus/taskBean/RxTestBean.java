/*
 * Carries one of two type codes, QUES_CHANGE or EXAM_FINISH, in a boxed field that starts null.
 */
package com.wb.rxbus.taskBean;

public class RxTestBean {

    public static final int QUES_CHANGE = 1;
    public static final int EXAM_FINISH = 2;
    public Integer type;
}
