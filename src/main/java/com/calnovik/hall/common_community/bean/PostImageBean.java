/*
 * Two lists of image path strings, current and old, exposed only through getters; each starts as
 * null.
 */
package com.calnovik.hall.common_community.bean;

import java.util.List;

public class PostImageBean {

    private List<String> path_list;
    private List<String> old_path_list;

    public PostImageBean(){
    }

    public List<String> getPathList(){
        return path_list;
    }

    public List<String> getOldPathList(){
        return old_path_list;
    }
}
