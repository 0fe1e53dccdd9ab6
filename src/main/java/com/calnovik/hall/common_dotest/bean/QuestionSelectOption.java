package com.calnovik.hall.common_dotest.bean;

/**
 * One option for types up to 5. `answer` becomes the option name and `content` the text.
 */
class QuestionSelectOption {
    public String answer;
    public String content;
}
