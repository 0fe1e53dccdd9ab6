/*
 * Gson target for option JSON that holds a pre list and a back list.
 */
package com.calnovik.hall.common_dotest.bean;

import java.util.List;

class QuestionPartOption{
    public List<QuestionPartOptionItem> pre;
    public List<QuestionPartOptionItem> back;

}
