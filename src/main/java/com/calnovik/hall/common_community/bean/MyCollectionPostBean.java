/*
 * Page of TopicListBean posts whose paging fields start at limit 0, total 0 and page 1; only the
 * list is exposed.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class MyCollectionPostBean {

    private Integer limit = 0;
    private Integer total = 0;
    private Integer current_page = 1;
    private List<TopicListBean> list;

    public MyCollectionPostBean() {
    }

    public List<TopicListBean> getList() {
        return list;
    }

}
