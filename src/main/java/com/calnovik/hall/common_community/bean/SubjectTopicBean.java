/*
 * Wraps a replaceable list of TopicListBean posts; the list may be null until it is set.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class SubjectTopicBean {

    private List<TopicListBean> list;

    public SubjectTopicBean() {
    }

    public List<TopicListBean> getList() {
        return list;
    }

    public void setList(List<TopicListBean> list) {
        this.list = list;
    }

}
