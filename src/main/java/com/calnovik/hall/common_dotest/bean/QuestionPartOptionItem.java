/*
 * Gson target for one option item; QuestionBean.configOptions reads its index and content.
 */
package com.calnovik.hall.common_dotest.bean;

class QuestionPartOptionItem {
    public String index;
    public String content;
    public String analysis;
    public String answer;
}
