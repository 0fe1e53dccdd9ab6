package com.soldetec.www.module_main.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** 现在的日期时间，"yyyy-MM-dd HH:mm:ss"（可与同格式的截止时间按字符串比较）。 */
    public static String getTodayDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
