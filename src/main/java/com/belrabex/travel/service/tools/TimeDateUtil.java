package com.belrabex.travel.service.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class TimeDateUtil {


    /**
     * 将长整型数字转换为日期格式的字符串
     *
     * @param time
     * @param format
     * @return 字符串
     */
    public static String longToDate(long time, String format) {
        // A new formatter per call shares no state between threads; the device's default time zone
        // and locale apply.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(time);
        return sdf.format(date);
    }

    /**
     * 日期格式转换成long时间戳
     *
     * @param dateTime
     * @param format
     * @return
     * @throws ParseException
     */
    public static long dateToLong(String dateTime, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Throws ParseException only when the start fails to match.
        Date date = sdf.parse(dateTime);
        return date.getTime();

    }
}
