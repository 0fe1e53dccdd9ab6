/*
 * Formats values for display. It joins lists with commas, shortens category names, turns
 * second-based timestamps into a course time range and maps question type codes to their names.
 */
package com.wb.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 列表与展示文字的拼装
 */
public class StrUtils {

    private static StrUtils strUtils;

    public static StrUtils getInstance() {
        if (strUtils == null) {
            synchronized (StrUtils.class) {
                strUtils = new StrUtils();
            }
        }
        return strUtils;
    }

    /**
     * 用逗号连接,如 [1,2,3] 得到 "1,2,3"
     */
    public String ListToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            // A null element is appended as the text "null". An empty list gives an empty string.
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 课程分类标签:取分类名前两个字,如"公务员考试"显示"公务"
     */
    public String getClassifyStr(String classify) {
        if (classify == null) {
            return "";
        }
        // A name of two characters or fewer comes back unchanged.
        return classify.length() > 2 ? classify.substring(0, 2) : classify;
    }

    /**
     * 分期课的上课时间:日期区间加每天的时段,各参数为秒级时间戳,
     * 如 "2020.03.01-2020.04.01 19:00-21:00"
     */
    public String getCourseTimeStr(String startDate, String endDate, String startPlay, String endPlay) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        // Each value is parsed as seconds and multiplied by 1000 for Date, and non-numeric text
        // throws NumberFormatException. Dates and times use the device's default time zone. Only
        // the time of day of startPlay and endPlay is shown.
        return day.format(new Date(Long.parseLong(startDate) * 1000L)) + "-"
                + day.format(new Date(Long.parseLong(endDate) * 1000L)) + " "
                + time.format(new Date(Long.parseLong(startPlay) * 1000L)) + "-"
                + time.format(new Date(Long.parseLong(endPlay) * 1000L));
    }

    /**
     * 题型名称,按题型代码(1 单选 ... 10 写作,101 阅读,102 听力,103/104 复合题下的单选/多选)
     */
    public String getTestTypeStr(int type) {
        switch (type) {
            case 1:
                return "单选题";
            case 2:
                return "多选题";
            case 3:
                return "不定项选择题";
            case 4:
                return "判断题";
            case 5:
                return "填空题";
            case 6:
                return "连线题";
            case 7:
                return "完形填空";
            case 8:
                return "翻译题";
            case 9:
                return "问答题";
            case 10:
                return "写作题";
            case 101:
                return "阅读题";
            case 102:
                return "听力题";
            // Codes 103 and 104 share the names of codes 1 and 2. An unknown code falls through to
            // the default.
            case 103:
                return "单选题";
            case 104:
                return "多选题";
            default:
                return "其他题型";
        }
    }
}
