/*
 * Formats second-based timestamps and the current time with SimpleDateFormat, and checks whether a
 * date lies within a closed range.
 */
package com.wb.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具,服务端时间为秒级时间戳
 */
public class TimeUtils {

    public static TimeUtils newInsantce() {
        return new TimeUtils();
    }

    /**
     * 秒级时间戳按格式转成字符串
     */
    public String getDateToString(long seconds, String pattern) {
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    /**
     * 当前时间,格式 yyyy-MM-dd HH:mm:ss
     */
    public String getNewTime() {
        return getNewTime("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间,按给定格式
     */
    public String getNewTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * nowTime 是否在 [startTime, endTime] 之内(含两端)
     */
    public boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // If the start is later than the end, this is false for every date.
        return nowTime.getTime() >= startTime.getTime() && nowTime.getTime() <= endTime.getTime();
    }
}
