/*
 * Holds a process-wide static list of selected paths, shared by every launch of the picker until
 * the process ends.
 */
package com.fenbetec.www.common_postphoto.common;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    /** 已选图片（rememberSelected 时下次打开选图页仍选中） */
    public static List<String> imageList = new ArrayList<>();
}
