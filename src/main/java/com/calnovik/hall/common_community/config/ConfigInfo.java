/*
 * Process-wide mutable statics hold a specialty id and name, xyId, xyBt and a ClassListBean list,
 * starting as empty strings and an empty list.
 */
package com.calnovik.hall.common_community.config;

import com.calnovik.hall.common_community.bean.ClassListBean;

import java.util.ArrayList;
import java.util.List;

public class ConfigInfo {
    public static String specialty_id = "";//专业id
    public static String specialty_name = "";//专业名字


    public static String xyId ="";
    public static String xyBt ="";

    public static List<ClassListBean> classList = new ArrayList<>();
}
