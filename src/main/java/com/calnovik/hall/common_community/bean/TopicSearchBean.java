/*
 * Wraps a gambit_list of GambitListBean entries, read-only and possibly null.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class TopicSearchBean {

    private List<GambitListBean> gambit_list;

    public TopicSearchBean() {
    }

    public List<GambitListBean> getGambit_list() {
        return gambit_list;
    }

}
